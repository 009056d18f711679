/*
 * Sets a state on a named screen object once, in init, then asks to be removed at its first check.
 * Its drawing, layer, update and sort key are passed on to NotificationHooks and EffectUtils, with
 * itself as the argument.
 */
package com.drasavo.endcycle.features.scripts.general;

import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.EffectUtils;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.NotificationHooks;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.features.scripts.Script;

/**
 * Shows the given patchwork state on the screen object with the given name.
 */
public class SetStateScript implements Script {

    public String name;
    public EmptyMarker state;

    @Override
    public void init(BaseScreen screen) {
        // The name is looked up only at init, so an object added later is not affected.
        ScreenElement object = screen.getObject(name);
        // A missing object, or one that is not an EffectObject, is skipped silently. The state may
        // be any EmptyMarker, e.g. a BattlePatchworkState or a NamedPatchworkState.
        if (object instanceof EffectObject) {
            ((EffectObject) object).setState(state);
        }
    }

    /**
     * The work is done in init, so the script leaves its screen at once.
     */
    @Override
    public boolean remove() {
        return true;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        NotificationHooks.draw(this, batch, x, y);
    }

    @Override
    public byte getLayer() {
        return NotificationHooks.getLayer(this);
    }

    @Override
    public void update(float delta) {
        // The update is passed on with the frame delta; the script keeps no timing of its own.
        EffectUtils.apply(this, delta);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }
}
