/*
 * Drives one battle entity's AI. The constructor builds a targeter, sensor, planner, evader, mover
 * and tactics picker that share one Random and the same unique id. prepare must run before init,
 * because init picks the ATTACK behavior from the map that prepare fills, then registers the
 * targeter with the battle. Each update ticks the helpers in a fixed order, decides whether the
 * mover should flee, and then runs the active behavior.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.RandomXS128;
import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.screens.battle.entities.ai.complex.BehaviorType;

import java.util.HashMap;
import java.util.Random;

public class BattleAiController implements AiBehavior{
    public final int slot;
    public final HazardTracker targeter;
    public final BattleEntity owner;
    public AiBehavior activeBehavior;
    public HashMap<BehaviorType, AiBehavior> behaviors;
    public final Random random;
    public final AiSensor sensor;
    public final AiPlanner planner;
    public final AiEvader evader;
    public final VocSpawner mover;
    public final VocPicker tactics;

    public BattleAiController(BattleEntity owner, int uniqueID){
        // Passing a Random through the other constructor instead makes every helper draw from that
        // one sequence.
        this(owner, new RandomXS128(), uniqueID);
    }

    public BattleAiController(BattleEntity owner, Random random, int uniqueID){
        this.random = random;
        this.owner = owner;
        this.slot = uniqueID;
        this.targeter = new HazardTracker(owner, random, uniqueID);
        this.sensor = new AiSensor(this);
        this.planner = new AiPlanner(owner, random, uniqueID);
        this.evader = new AiEvader(owner, random, uniqueID);
        this.mover = new VocSpawner(owner, random, uniqueID);
        // VocPicker receives the mover built on the line before, so the mover has to be
        // constructed first.
        this.tactics = new VocPicker(mover, owner, random, uniqueID);
    }

    @Override
    public void prepare(){
        // Creates and prepares one behavior for each BehaviorType value; calling prepare again
        // replaces the whole map.
        behaviors = new HashMap<>();
        for(BehaviorType b : BehaviorType.values()){
            AiBehavior behavior = b.getBehavior(this);
            behaviors.put(b, behavior);
            behavior.prepare();
        }
    }

    @Override
    public void refresh(){
        activeBehavior.refresh();
    }

    public HazardTracker getTargeter(){
        return this.targeter;
    }

    public BattleEntity getOwner(){
        return this.owner;
    }

    @Override
    public void dispose(){
        // Undoes the addListener call made in init.
        owner.getBattle().removeListener(this.targeter);
    }

    public int getSlot(){
        return this.slot;
    }

    public AiSensor getSensor(){
        return this.sensor;
    }

    public Random getRandom(){
        return this.random;
    }

    public BattleEntity getUnit(){
        return this.planner.getUnit();
    }

    public VocSpawner getMover(){
        return this.mover;
    }

    @Override
    public void init(){
        this.switchBehavior(BehaviorType.ATTACK);
        this.owner.getBattle().addListener(this.targeter);
    }

    @Override
    public void update(float delta){
        this.planner.update(delta);
        this.targeter.update(delta);
        this.sensor.update(delta);
        // Shadows the owner field: the evader, tactics and mover act on the planner's unit, while
        // the flee check reads health from the owner field.
        BattleEntity owner = this.getUnit();
        this.evader.update(owner, delta);
        this.tactics.tick(owner, delta);
        // Above 100 health the unit flees only when the owner is threatened; at 100 or below it
        // flees whenever the targeter reports danger. For example, 150 health uses
        // isOwnerThreatened and 80 uses isInDanger.
        boolean flee = this.owner.getCurrentHealth() > 100 ? this.targeter.isOwnerThreatened() : this.targeter.isInDanger();
        this.mover.update(owner, flee, delta);
        this.activeBehavior.update(delta);
    }

    public void switchBehavior(BehaviorType behavior){
        // Requires prepare to have run. A type with no entry leaves activeBehavior null, and the
        // init call then throws NullPointerException.
        this.activeBehavior = this.behaviors.get(behavior);
        this.activeBehavior.init();
    }

    public void applyTags(VocTag...tags){
        this.tactics.setTagFilter(tags);
    }

    @Override
    public void onHit(HitProperty yh){
        AiHelper.onHit(this, yh);
    }

    @Override
    public void remove(){
        AiHelper.remove(this);
    }

    @Override
    public void start(){
        AiHelper.start(this);
    }

    @Override
    public void stop(){
        AiHelper.stop(this);
    }

    @Override
    public void reset(){
        AiHelper.reset(this);
    }
}
