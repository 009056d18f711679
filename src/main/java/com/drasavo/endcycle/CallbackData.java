package com.drasavo.endcycle;

/**
 * What a {@link Callback} receives; its callers read nothing from it.
 */
public class CallbackData {
}
