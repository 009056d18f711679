/*
 * Screen state that adds target as a listener of the screen it enters, or removes it when add is
 * false, and then proceeds at once.
 */
package com.drasavo.endcycle;

public class ConditionalAction extends ScreenState {

	public final EventHandler target;
	public final boolean add;

	public ConditionalAction(ActionContext context, EventHandler target, boolean add) {
		super(context);
		this.target = target;
		this.add = add;
	}

	@Override
	public void enter(BaseScreen transition) {
		if (add) {
			transition.addListener(target);
		} else {
			transition.removeListener(target);
		}

		proceed(transition);
	}

	@Override
	public void exit() {
		// empty
	}
}
