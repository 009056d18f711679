/*
 * Exposes the drawn position, the height and the weight that callers use to place or rank a
 * target; it adds no behaviour.
 */
package com.drasavo.endcycle;

/**
 * Something the battle camera and attacks can aim at: where it is drawn, how tall it is, and how
 * much it counts (a fading entity counts less).
 */
public interface Targetable extends NamedCharacter {

    float getRenderX();

    float getRenderY();

    float getRenderHeight();

    float getWeight();
}
