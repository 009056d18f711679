/*
 * Activation adds a remap prompt, with this object as the controller consumer, to the parent
 * screen. A non-null controller from the prompt becomes a binding screen used as the submenu, and
 * then the inherited onActivate runs.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.utils.java.Consumer;

public class ControllerSelectionScreen extends NestedMenuOption implements Consumer<Controller>
{

	public ControllerSelectionScreen(ScreenContext aContext)
	{
		super(aContext, OptionMessages.Controller_Controls, null);
	}
	
	@Override
	public void accept(Controller aController)
	{
		if(aController != null)
		{
			setSubMenu(new ControllerBindingScreen(getMenu(), aController));
			super.onActivate();
		}
	}
	
	@Override
	public void onActivate()
	{
		getParentScreen().addObject(new ControllerRemapPrompt(this));
	}

}
