package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;

/**
 * Receives raw key codes, mapped button events and touches; the boolean results report whether the
 * event was consumed. The defaults are NullInputHandler's: nothing is consumed.
 */
public interface InputListener
{
	public default boolean keyDown(int keyCode) { return NullInputHandler.consumesKey(this, keyCode); }
	
	public default boolean keyUp(int keyCode) { return NullInputHandler.consumesKeyUp(this, keyCode); }
	
	public default boolean triggerButton(InputEvent event) { return NullInputHandler.consumesButton(this, event); }

	public default boolean triggerTouch(TouchEvent event) { return NullInputHandler.consumesTouch(this, event); }
	
	public default void controllerConnected(Controller controller) { NullInputHandler.onControllerAdded(this, controller); }
	
	public default void controllerDisconnected(Controller controller) { NullInputHandler.onControllerRemoved(this, controller); }
	
	public default boolean handlesKeycode(int keyCode) { return NullInputHandler.consumesKeyTyped(this, keyCode); }
	
	public default boolean priority() { return NullInputHandler.allowsInput(this); }
	
	public default boolean addButtonTips(ButtonTips buttonTips) { return NullInputHandler.consumesAxis(this, buttonTips); }
}
