/*
 * Holds static defaults for the AiBehavior hooks. Only three of them do anything, each by calling
 * another hook of the same behaviour; the rest are empty. A private constructor keeps the class
 * from being made.
 */
package com.drasavo.endcycle;

/**
 * The plain behaviour of the {@link AiBehavior} hooks that an implementer does not give itself.
 */
public final class AiHelper {

    private AiHelper() {
    }

    public static void prepare(AiBehavior behavior) {
    }

    /**
     * A behaviour starts from its first state.
     */
    public static void init(AiBehavior behavior) {
        // Makes init depend on the behaviour's own reset; with the default reset as well, init
        // does nothing.
        behavior.reset();
    }

    /**
     * A behaviour is built when it starts.
     */
    public static void start(AiBehavior behavior) {
        behavior.prepare();
    }

    public static void stop(AiBehavior behavior) {
    }

    public static void refresh(AiBehavior behavior) {
    }

    public static void reset(AiBehavior behavior) {
    }

    public static void onHit(AiBehavior behavior, HitProperty hit) {
    }

    /**
     * A behaviour taken off its entity lets go of what it holds.
     */
    public static void remove(AiBehavior behavior) {
        behavior.dispose();
    }

    public static void dispose(AiBehavior behavior) {
    }
}
