/*
 * Lists the event kinds, grouped by the part of the game that posts them.
 */
package com.drasavo.endcycle.engine.events;

/**
 * The kinds of {@link com.drasavo.endcycle.GameEvent} a screen posts to its event bus. Handlers
 * receive every event of their bus and act on the types they know.
 */
public enum EventType {
    /**
     * Events for the whole screen: showing and hiding it, playing sounds, and objects entering or
     * leaving.
     */
    SCREEN_SHOW,
    SCREEN_HIDE,
    SOUND_PLAY,
    OBJECT_ADDED,
    OBJECT_REMOVED,

    /**
     * Battle events, posted while a battle runs; VolatileSkillListener reacts to BATTLE_DIED.
     */
    BATTLE_START,
    BATTLE_OVER,
    BATTLE_WON,
    BATTLE_LOST,
    BATTLE_SET_BG,
    BATTLE_SET_FIELD,
    BATTLE_SPAWN,
    BATTLE_DIED,
    BATTLE_MOVE,
    BATTLE_CAST,
    BATTLE_ATTACK,
    BATTLE_HIT,
    BATTLE_HIT_HURT,
    BATTLE_SHOT_HIT,
    BATTLE_DELAYED_HIT,
    BATTLE_PRE_HURT,
    BATTLE_HURT,
    BATTLE_HEAL,
    BATTLE_DAMAGE_BLOCK,
    BATTLE_CRUSH,
    BATTLE_CRUSH_RECOVER,
    BATTLE_ROLE_SWITCHED,
    BATTLE_VOC,
    BATTLE_VOC_USE,
    BATTLE_VOC_BUFFER,
    BATTLE_VOC_USE_ERROR,

    /**
     * Changes to a panel's party or type.
     */
    PANEL_CHANGE_PARTY,
    PANEL_CHANGE_TYPE,

    /**
     * Dialogue progress, from its start through each line to its finish.
     */
    DIALOGUE_START,
    DIALOGUE_LINE_START,
    DIALOGUE_LINE_FINISH,
    DIALOGUE_FINISH
}
