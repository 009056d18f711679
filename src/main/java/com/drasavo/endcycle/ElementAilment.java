/*
 * Temporarily overrides a battle entity's element. apply records the target's current element,
 * runs the base ailment logic and then sets this ailment's element; onEnd puts the recorded
 * element back. The element is chosen through setIntensity, which maps the intensity to an element
 * ordinal.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocElement;

/**
 * Gives the target another element while it lasts; the intensity is the element's ordinal. The
 * target's own element comes back when it ends.
 */
public class ElementAilment extends AilmentHolder {
    /**
     * The element stays NORMAL until setIntensity picks one.
     */
    public VocElement element = VocElement.NORMAL;
    public VocElement previous;

    public ElementAilment() {
        super(7.5f);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        // Recorded before the element changes so that onEnd can restore it.
        previous = target.getElement();
        super.apply(source, target, intensity, duration);
        target.setElement(element);
    }

    @Override
    public void setIntensity(float intensity) {
        super.setIntensity(intensity);
        // The intensity is truncated to an index, so 2.9 selects ordinal 2. It must lie between 0
        // and the number of elements minus one.
        element = VocElement.values()[(int) intensity];
    }

    public VocElement getElement() {
        return element;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // The element is restored only while the target still has this ailment's element, so a
        // later change made by something else is kept.
        if (getTarget() != null && previous != null && getTarget().getElement() == element) {
            getTarget().setElement(previous);
        }
    }
}
