/*
 * Stun-like ailment. apply locks the recipient through its active gate, clears its queued actions,
 * starts the stun animation and flickers it for the timer's full length. onEnd sets the stun-end
 * state, and test stays true until the effect expires.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class NerfEffect extends AilmentHolder implements ConditionList.TransientCondition{

    public NerfEffect(){
        super(0.5f);
        setEffectType(EffectType.NERF);
    }

    @Override
    public void apply(BattleEntity dealer, BattleEntity recipient, float duration, float roll){
        // The roll is the larger of duration and roll. ELEC recipients are set to 0.4 when it is
        // 0.5 or less and to 0.5 otherwise, so 0.3 becomes 0.4 and 0.9 becomes 0.5.
        float finalRoll = Math.max(duration, roll);
        if(recipient.getElement() == VocElement.ELEC){
            if(finalRoll <= 0.5f){
                finalRoll = 0.4f;
            }else{
                finalRoll = Math.min(0.5f, finalRoll);
            }
        }
        super.apply(dealer, recipient, duration, finalRoll);
        // Added to the active gate, which keeps the target inactive while test is true.
        recipient.getActiveGate().add(this);
        recipient.clearActions();
        recipient.setState(BattlePatchworkState.STUN_START);
        getTarget().addFlicker(getTimer().getMax(), 2f, 1.8f, 1.3f, 1.6f);
    }

    @Override
    public void onEnd(){
        super.onEnd();
        getTarget().setState(BattlePatchworkState.STUN_END);
    }

    @Override
    public boolean test(BattleEntity u){
        return !isExpired();
    }
}
