/*
 * Lifecycle and event hooks of an AI behaviour; AiHelper's defaults link some of them: init
 * resets, start prepares and remove disposes.
 */
package com.drasavo.endcycle;

/**
 * What drives a computer-controlled battle entity ({@link BattleEntity#getEffect()}), and the
 * single behaviours an AI controller switches between. {@link AiHelper} holds the plain behaviour
 * of each hook.
 */
public interface AiBehavior {

    /**
     * Builds what the behaviour needs, before it is first used.
     */
    void prepare();

    /**
     * The entity was attached to a battle, or the behaviour became the active one.
     */
    void init();

    /**
     * The behaviour starts driving its entity.
     */
    void start();

    /**
     * The entity's actions were cleared.
     */
    void stop();

    void update(float delta);

    void refresh();

    /**
     * Called by AiHelper.init, so a behaviour using that default restarts here.
     */
    void reset();

    /**
     * The entity was hit.
     */
    void onHit(HitProperty hit);

    /**
     * The behaviour was taken off its entity.
     */
    void remove();

    /**
     * Called by AiHelper.remove when a behaviour uses that default.
     */
    void dispose();
}
