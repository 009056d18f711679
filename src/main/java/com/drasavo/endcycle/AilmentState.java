/*
 * Wraps one inflicted ailment. The constructor takes the ailment holder from the inflict's type.
 * `advance` steps that holder and raises a bounded intensity, and `draw` scales the ailment's
 * painter by that intensity. Expiry, activation and effect type are all delegated to the holder.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class AilmentState
{

    public final AilmentInflict inflict;
    public final BoundedFloat intensity = new BoundedFloat(0F, 1F, 7F);

    public AilmentHolder ailment;

    public AilmentState(AilmentInflict inflict)
    {
        this.inflict = inflict;
        this.ailment = inflict.getType().getAilment();
    }

    public void setIntensity(float amount)
    {
        intensity.setVal(amount);
    }

    public void advance(float delta)
    {
        ailment.update(delta);
        // Intensity rises by the same delta the holder is updated with, within the limits given to
        // the `BoundedFloat`, so an ailment that has run longer is drawn at a larger scale.
        intensity.increase(delta);
    }

    public AilmentHolder getAilment2()
    {
        return ailment;
    }

    public EffectType getEffectType()
    {
        return ailment.getEffect();
    }

    public AilmentInflict getInflict()
    {
        return inflict;
    }

    public float getIntensity()
    {
        return intensity.getVal();
    }

    public AilmentType getAilmentType()
    {
        return inflict.getType();
    }

    public boolean isExpired()
    {
        return ailment.isExpired();
    }

    public void activate()
    {
        ailment.activate();
    }

    /**
     * Returns true whenever a painter is registered for the holder's class, even if that painter
     * declines to draw this frame. False means no painter was found.
     */
    public boolean draw(DrawBatch batch, float x, float y, float scale)
    {
        AilmentPainter renderer = AilmentRendererRegistry.getRenderer(ailment.getClass(), true);
        if (renderer != null)
        {
            // The font scale is the caller's scale times the intensity percentage, so the same
            // ailment grows on screen as its intensity rises.
            if (renderer.shouldDraw(ailment))
                FontDraw.lookup(batch).setPosition(x, y).setScale(scale * intensity.getPercentage()).setPainter(renderer).draw(ailment);

            return true;
        }

        return false;
    }

    public void deactivate()
    {
        ailment.deactivate();
    }

}
