/*
 * Gives its owner a speed factor of 1.3 while its health is above 80% and 1.0 otherwise. reset
 * registers the object in the owner's defense modifiers, and the other skill callbacks defer to
 * SkillListenerDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class SpeedBoostBehavior implements SkillListener, SpeedProvider{

    public final BattleEntity owner;

    public SpeedBoostBehavior(BattleEntity owner){
        this.owner = owner;
    }

    @Override
    public void reset(){
        owner.getDefenseModifiers().add(this);
    }

    @Override
    public double getSpeed(BattleEntity u){
        // The argument is ignored, and only the owner's health decides. The literal is 1.3f
        // widened to double, so 0.85 health gives 1.2999999523162842, while exactly 0.8 gives 1.0.
        return owner.getHealthPercent() > 0.8F ? 1.2999999523162842 : 1.0;
    }

    @Override
    public Mover modifyMove(Mover result){
        return SkillListenerDefaults.modifyMove(this, result);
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
