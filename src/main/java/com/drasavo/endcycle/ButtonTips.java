/*
 * Collects key hints into a pool of ControllerBinding objects that grows but never shrinks:
 * clear() only resets count, and add fills the next pooled entry in place. A frame therefore
 * allocates only when it needs more hints than any frame before it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;

/**
 * The key hints shown for the current input listeners. TipOverlay clears and refills it every
 * frame, so the entries are reused rather than created anew; count is the number in use.
 */
public class ButtonTips {
    /**
     * Only indices below count hold this frame's hints; the rest keep values from earlier frames,
     * and get does not check count.
     */
    public final Array<ControllerBinding> tips = new Array<>();
    public int count;

    public ButtonTips add(KeyCode keyCode, LocalizedMessage message) {
        next().set(null, keyCode, message);
        return this;
    }

    public ButtonTips addTip(KeyCode keyCode, LocalizedMessage message) {
        return add(keyCode, message);
    }

    public ButtonTips add(ControllerBinding binding) {
        next().copyFrom(binding);
        return this;
    }

    public ControllerBinding get(int index) {
        return tips.get(index);
    }

    public void clear() {
        count = 0;
    }

    /**
     * Hands out the next entry and makes a new one only when every pooled entry is in use; callers
     * must fill it, since it still holds old values.
     */
    public ControllerBinding next() {
        if (count == tips.size) {
            tips.add(new ControllerBinding());
        }
        return tips.get(count++);
    }
}
