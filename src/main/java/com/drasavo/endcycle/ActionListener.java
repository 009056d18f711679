/*
 * Callback with no arguments; it is told nothing about the action.
 */
package com.drasavo.endcycle;

/**
 * Told when the action it listens for happens.
 */
public interface ActionListener {
    void onAction();
}
