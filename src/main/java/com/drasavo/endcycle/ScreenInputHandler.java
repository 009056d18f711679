package com.drasavo.endcycle;

/**
 * A screen element that also takes the screen's input while it is the active listener, such as
 * the chat over an online battle.
 */
public abstract class ScreenInputHandler extends BaseScreenObject implements InputListener {
}
