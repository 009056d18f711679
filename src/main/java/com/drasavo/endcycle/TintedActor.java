/*
 * A background screen whose computeTint returns whatever setTint last stored, or null until
 * setTint is called.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

public class TintedActor extends BackgroundScreen {

    public Color tint;

    public TintedActor() {
        super(null, false);
    }

    public void setTint(Color c) {
        this.tint = c;
    }

    @Override
    public Color computeTint() {
        return tint;
    }
}
