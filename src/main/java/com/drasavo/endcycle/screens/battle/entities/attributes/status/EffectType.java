/*
 * Classifies an effect as a buff, a nerf or neither.
 */
package com.drasavo.endcycle.screens.battle.entities.attributes.status;

public enum EffectType {
    BUFF, NERF, NEUTRAL
}
