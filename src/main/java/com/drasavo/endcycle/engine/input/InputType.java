/*
 * Three phases that input events carry, to tell a press, release or motion apart.
 */
package com.drasavo.endcycle.engine.input;

/**
 * Phase of a button or touch event.
 */
public enum InputType {
    PRESSED,
    RELEASED,
    MOVED
}
