package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;

/**
 * Receives raw key codes, mapped button events and touches; the boolean results report whether the
 * event was consumed.
 */
public interface InputListener
{
	public boolean keyDown(int keyCode);
	
	public boolean keyUp(int keyCode);
	
	public boolean triggerButton(InputEvent event);

	public boolean triggerTouch(TouchEvent event);
	
	public void controllerConnected(Controller controller);
	
	public void controllerDisconnected(Controller controller);
	
	public boolean handlesKeycode(int keyCode);
	
	public boolean priority();
	
	public boolean addButtonTips(ButtonTips buttonTips);
}
