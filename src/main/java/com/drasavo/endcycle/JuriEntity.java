/*
 * Falling unit that lands when its charge discharges; the constructor starts it in FALLING state
 * with 1 pending damage and a charge rate of 2. On discharge it switches to LANDED and schedules
 * an explosion hit on its own cell after 0.5 seconds. It also cracks that panel and starts a
 * one-second landing timer.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class JuriEntity extends ChargeUnit{

    public BoundedFloat landingTimer;
    public HitProperty sourceAttack;

    public JuriEntity(ID id, HitProperty attack, int slot, Party side, int x, int y){
        super("JuriEntity", id, slot, side, x, y);
        setState(BattlePatchworkState.FALLING);
        setPendingDamage(1);
        setChargeRate(2);
        this.sourceAttack = attack;
    }

    @Override
    public void discharge(){
        super.discharge();
        setState(BattlePatchworkState.LANDED);
        // Builds the delayed hit from the HitProperty passed at construction and places it at the
        // unit's current grid cell.
        DelayedHit delayedHit = Effects.builderFor(this.sourceAttack).setDelay(0.5f).setXTile(getGridX()).setYTile(getGridY()).setHitAction(Effects.createExplosion(false, 2)).build();
        Effects.applyHit(getBattle(), delayedHit);
        getField().setPanelType(getGridX(), getGridY(), PanelType.CRACKED);
        this.landingTimer = new BoundedFloat(1f);
    }

    @Override
    public void update(float delta){
        super.update(delta);
        // landingTimer stays null until discharge, so no stun can happen before landing. After
        // landing, the unit is stunned on any frame where increase reports false while it is still
        // alive.
        if(isAlive() && this.landingTimer != null && !this.landingTimer.increase(delta)){
            stunIfAlive();
        }
    }

    @Override
    public void attachToBattle(BattleScreen battle){
        super.attachToBattle(battle);
        playSound(Sounds.battle_programs_surprise_attack);
    }
}
