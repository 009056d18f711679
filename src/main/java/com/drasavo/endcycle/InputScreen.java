/*
 * Adds no method of its own except show, combining a screen element with an input listener.
 */
package com.drasavo.endcycle;

/**
 * Input part of a campaign level screen: a screen element that takes input and is told when its
 * screen comes back to the front (for example after a battle) through {@link #show()}.
 */
public interface InputScreen extends ScreenElement, InputListener {
	void show();
}
