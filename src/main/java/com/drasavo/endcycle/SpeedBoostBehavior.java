package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class SpeedBoostBehavior implements SkillListener, SpeedProvider{

    public final BattleEntity owner;

    public SpeedBoostBehavior(BattleEntity owner){
        this.owner = owner;
    }

    @Override
    public void onAdded(){
        // Registering with the owner's modifier list is the only thing added; the other hooks use
        // the defaults.
        owner.getYModifierList().add(this);
    }

    @Override
    public double getSpeed(BattleEntity u){
        // The speed multiplier is about 1.3 above 80% health and 1.0 otherwise. The entity passed
        // in is ignored and the owner's health is used.
        return owner.getHealthPercent() > 0.8F ? 1.2999999523162842 : 1.0;
    }

    @Override
    public SkillResult modifyResult(SkillResult result){
        return SkillListenerDefaults.modifyResult(this, result);
    }

    @Override
    public void onValue(double value){
        SkillListenerDefaults.onValue(this, value);
    }

    @Override
    public void onEvent(SkillEvent event){
        SkillListenerDefaults.onEvent(this, event);
    }

    @Override
    public void onAttack(AttackShell shell){
        SkillListenerDefaults.onAttack(this, shell);
    }

    @Override
    public void dispose(){
        SkillListenerDefaults.dispose(this);
    }

    @Override
    public void init(){
        SkillListenerDefaults.init(this);
    }

    @Override
    public void update(float delta){
        SkillListenerDefaults.update(this, delta);
    }
}
