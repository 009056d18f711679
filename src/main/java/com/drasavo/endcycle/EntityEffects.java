/*
 * Links an overlay effect to a battle entity and registers the effect as an object of that
 * entity's battle.
 */
package com.drasavo.endcycle;

/**
 * Puts effects on battle entities.
 */
public final class EntityEffects {

    /**
     * Attaches the effect to the entity (or the sprite the entity rides on) and shows it in the
     * entity's battle, where it pauses with the battle.
     */
    public static void attach(OverlayEffect effect, BattleEntity entity) {
        entity.attachEffect(effect);
        entity.getBattle().addObject(effect, true);
    }
}
