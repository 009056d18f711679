/*
 * Maps each ailment kind to a supplier of an AilmentHolder. The supplier is a constructor
 * reference or a lambda, so each call gives a new holder. getAilment(float) also sets that
 * holder's intensity. Some kinds share a class and differ only by a constructor flag.
 */
package com.drasavo.endcycle.screens.battle.entities.attributes.status;

import com.drasavo.endcycle.AilmentHolder;
import com.drasavo.endcycle.BlindStatus;
import com.drasavo.endcycle.PanelTypeAilment;
import com.drasavo.endcycle.DamageBoostEffect;
import com.drasavo.endcycle.ElementAilment;
import com.drasavo.endcycle.FlashAilment;
import com.drasavo.endcycle.FlinchEffect;
import com.drasavo.endcycle.FreezeEffect;
import com.drasavo.endcycle.GrabPanelAilment;
import com.drasavo.endcycle.HealAilment;
import com.drasavo.endcycle.PoisonRegenEffect;
import com.drasavo.endcycle.IdleBehaviour;
import com.drasavo.endcycle.NerfEffect;
import com.drasavo.endcycle.NerfTintEffect;
import com.drasavo.endcycle.Immunity;
import com.drasavo.endcycle.SpeedAilment;
import com.drasavo.endcycle.StatEffect;
import com.drasavo.endcycle.TimeAilment;
import com.drasavo.endcycle.TurnAilment;
import com.drasavo.endcycle.CloudBuffEffect;
import com.drasavo.utils.java.Supplier;

public enum AilmentType {

    FLINCHING(FlinchEffect::new),
    MOVE_STOPPER(NerfTintEffect::new),
    /**
     * HEAL and HEAL_OWNER both build HealAilment. They differ only in the boolean argument.
     */
    HEAL(() -> new HealAilment(false)),
    HEAL_OWNER(() -> new HealAilment(true)),
    HEAL_PERCENT(IdleBehaviour::new),
    HP_CHANGER(PoisonRegenEffect::new),
    EJECT(StatEffect::new),
    STUN(NerfEffect::new),
    BERSERK(DamageBoostEffect::new),
    /**
     * PUSH and PUSH_VERTICAL both build Immunity. The boolean is true only for the vertical
     * variant.
     */
    PUSH(() -> new Immunity(false)),
    PUSH_VERTICAL(() -> new Immunity(true)),
    ELEMENT(ElementAilment::new),
    TIME(TimeAilment::new),
    FLOATING(CloudBuffEffect::new),
    SPEED(SpeedAilment::new),
    BLINDED(BlindStatus::new),
    FREEZE(FreezeEffect::new),
    FLASH(FlashAilment::new),
    CHANGE_PANEL(PanelTypeAilment::new),
    TURN(TurnAilment::new),
    GRAB_PANEL(GrabPanelAilment::new);

    /**
     * The field is public and not final, so a constant's supplier can be replaced at runtime.
     */
    public Supplier<? extends AilmentHolder> ailment;

    AilmentType(Supplier<? extends AilmentHolder> ailment) {
        this.ailment = ailment;
    }

    /**
     * Builds a new holder and sets its intensity before returning it. For example,
     * getAilment(0.5f) gives a holder with intensity 0.5.
     */
    public AilmentHolder getAilment(float intensity) {
        AilmentHolder added = getAilment();
        added.setIntensity(intensity);
        return added;
    }

    public AilmentHolder getAilment() {
        return ailment.get();
    }
}
