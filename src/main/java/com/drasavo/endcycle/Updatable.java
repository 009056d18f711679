/*
 * Single-method contract: update receives the time passed since the previous call.
 */
package com.drasavo.endcycle;

/**
 * Something advanced every frame by the time passed; {@link EffectUtils#apply} is its default,
 * which does nothing.
 */
public interface Updatable {
    void update(float delta);
}
