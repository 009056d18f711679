package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.AilmentList;
import com.drasavo.endcycle.AilmentState;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

import java.util.ArrayList;
import java.util.List;

/**
 * An attack that wraps another attack and strengthens it based on the ailments on the user,
 * optionally copying them to the wrapped attack or removing them from the user.
 */
public class AntiAilmentWrapperAttack extends WrapperAttack {
    /**
     * The ailment type the counted ailments need to have, if set.
     */
    public AilmentType specific;
    /**
     * Flat amount to tick up power per ailment on the caster.
     */
    public int addPower;
    /**
     * Flat crush power added per counted ailment, like addPower.
     */
    public int addCrush;
    /**
     * Single indicates if only a single ailment may be counted.
     */
    public boolean single = true;
    /**
     * If at least one ailment is required; otherwise the fall back attack is used.
     */
    public boolean required;
    /**
     * If the matching ailments should be copied to the wrapped attack.
     */
    public boolean copy = true;
    /**
     * Factor applied to the duration and intensity of copied ailments.
     */
    public float copyIntensity = 1;

    /**
     * If the ailment should be removed from the user.
     */
    public boolean remove;
    /**
     * Multiplies the power per ailment.
     */
    public float multiplyPower = 0;
    /**
     * Multiplies the crush power per ailment.
     */
    public float multiplyCrush = 0;

    /**
     * The effect type of the ailments we are looking for.
     */
    public EffectType seeking;

    /**
     * Any other attack shell we fall back on.
     */
    public AttackShellWrapper other = new AttackShellWrapper();

    public AntiAilmentWrapperAttack() {
        // The value passed up is taken by WrapperAttack; its meaning is not visible from this
        // class.
        super(0);
    }

    @Override
    public void finish() {
        super.finish();
        // The wrapped attack is ended together with this one.
        finishWrapped();
    }

    @Override
    public void start() {
        super.start();

        // Inverted attacks look for the opposite effect type.
        EffectType e = seeking;
        // NEUTRAL or null seeking is never swapped.
        if (getHitProperty().getShader() == ShaderType.INVERT && e != null && e != EffectType.NEUTRAL) {
            e = e == EffectType.BUFF ? EffectType.NERF : EffectType.BUFF;
        }

        int ailments = 0;

        // All ailments on us
        AilmentList list = getUser().getAilments();
        // Gather a copy so we can remove ailments while iterating.
        List<AilmentState> copy = new ArrayList<>(list.getAll());
        // The hit property of the wrapped attack
        HitProperty property = getWrapped().getHitProperty();
        // For all ailments...
        for (AilmentState ailment : copy) {
            // ... match up the specific ailment type...
            if (specific != null && ailment.getAilmentType() != specific) {
                continue;
            }
            // ... as well as the effect type. ...
            if (seeking != null && ailment.getEffectType() != e) {
                continue;
            }

            // If cut from the entity
            if (remove) {
                // Removing from the live list is only allowed because the loop walks over a copy.
                list.remove(ailment);
            }

            // If copied over to the attack
            if (this.copy) {
                // Make a new ailment inflict scaled by the copy intensity.
                AilmentInflict inflict = new AilmentInflict();
                inflict.setType(ailment.getInflict().getType());
                // Duration and intensity scale together. With copyIntensity 0.5, a buff of
                // duration 4 and intensity 2 becomes duration 2 and intensity 1.
                inflict.setDuration(ailment.getInflict().getDuration() * copyIntensity);
                inflict.setIntensity(ailment.getInflict().getIntensity() * copyIntensity);
                // And copy it over to the attack's hit property
                AilmentInflict.addInflict(property.getAilments(), inflict);
            }

            // Count this ailment.
            ailments++;
            // If only the first needs to be copied...
            if (single) {
                // We're done here
                break;
            }
        }

        // If ailments were required but none were found.
        if (required && ailments <= 0) {
            // Use other instead.
            if (other.isValid()) {
                // The fallback keeps the gauge cost only if the gauge is not empty.
                setAttack(other.get(this, !isEmptyGauge()));
                // And start it up normally.
                startWrapped();
                return;
            }

            // Or just skip the time
            setTimer(.4f);
            castAnimation();
            return;
        }

        // Calculate the new power based on the defined factors.
        property.setDamage(MathUtils.round(Math.max(0, property.getDamage() * (1 + multiplyPower * ailments) + addPower * ailments)));
        // Calculate the new crush power based on the defined factors.
        property.setCrushPower(MathUtils.round(Math.max(0, property.getCrushPower() * (1 + multiplyCrush * ailments) + addCrush * ailments)));
        // Start up the attack normally.
        startWrapped();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The base attack is updated before the wrapped attack each frame.
        updateWrapped(delta);
    }
}
