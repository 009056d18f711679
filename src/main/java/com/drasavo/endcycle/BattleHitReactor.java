/*
 * Heals its owner whenever the owner lands a hit on another entity standing in a different grid
 * column. init subscribes it to the battle's events and handle filters for BATTLE_HIT. The other
 * listener callbacks defer to SkillListenerDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class BattleHitReactor implements SkillListener, EventHandler{

    public final BattleEntity owner;

    public BattleHitReactor(BattleEntity owner){
        this.owner = owner;
    }

    @Override
    public void dispose(){
        // Matches the addListener in init, so the owner stops getting events.
        owner.getBattle().removeListener(this);
    }

    @Override
    public void handle(GameEvent e){
        if(e.getType() == EventType.BATTLE_HIT){
            // The event's trigger is the entity that was hit, and argument 0 is its HitProperty;
            // anything else in those places fails the casts.
            BattleEntity hit = (BattleEntity) e.getTrigger();
            HitProperty yh = (HitProperty) e.getArgument(0);
            BattleEntity attacker = yh.getOwner();
            // Skips hits on the owner itself and on any target that shares the owner's grid
            // column.
            if(attacker == this.owner && hit != this.owner && hit.getGridX() != this.owner.getGridX()){
                // The heal is a tenth of the damage with a floor of 5: 120 damage heals 12, and 30
                // damage heals 5.
                this.owner.applyHeal(Math.max(yh.getDamage() / 10, 5), true);
            }
        }
    }

    @Override
    public void init(){
        owner.getBattle().addListener(this);
    }

    @Override
    public Mover modifyMove(Mover result){
        return SkillListenerDefaults.modifyMove(this, result);
    }

    @Override
    public void reset(){
        SkillListenerDefaults.reset(this);
    }

    @Override
    public void onValueChanged(double value){
        SkillListenerDefaults.onValueChanged(this, value);
    }

    @Override
    public void onAttack(BattleAttack event){
        SkillListenerDefaults.onAttack(this, event);
    }

    @Override
    public void onAttack(AttackShell shell){
        SkillListenerDefaults.onAttack(this, shell);
    }

    @Override
    public void update(float delta){
        SkillListenerDefaults.update(this, delta);
    }
}
