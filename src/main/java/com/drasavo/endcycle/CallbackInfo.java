package com.drasavo.endcycle;

/**
 * Information handed along with a callback; it carries nothing.
 */
public class CallbackInfo {
}
