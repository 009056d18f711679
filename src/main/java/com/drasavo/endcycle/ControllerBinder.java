/*
 * Builds ButtonImageBindings for a controller: bindController swaps in a fresh set, lets the
 * subclass's configure add entries through bindButton, then refreshes and returns the set.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;

public abstract class ControllerBinder
{
	public ButtonImageBindings bindings;
	
	public ControllerBinder()
	{
	}
	
	public final void resetBindings()
	{
		bindings = new ButtonImageBindings();
	}
	
	/**
	 * bindings is null until resetBindings runs, so this only works inside configure or after a
	 * reset.
	 */
	public void bindButton(ButtonImages image, int... keys)
	{
		bindings.bind(image, keys);
	}
	
	public ButtonImageBindings bindController(Controller controller)
	{
		resetBindings();
		configure(controller);
		bindings.refresh();
		return bindings;
	}
	
	public abstract void configure(Controller controller);
}
