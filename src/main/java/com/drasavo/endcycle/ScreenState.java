/*
 * Base for one step in a chain of screen states. Each state holds its owning context and a
 * successor set through setNext, and proceed asks the owner to switch to that successor.
 */
package com.drasavo.endcycle;

public abstract class ScreenState {

	public final ActionContext owner;
	public ScreenState next;

	public ScreenState(ActionContext owner) {
		this.owner = owner;
	}

	public abstract void enter(BaseScreen transition);

	public abstract void exit();

	public ActionContext getOwner() {
		return owner;
	}

	public void setNext(ScreenState next) {
		this.next = next;
	}

	/**
	 * hands this state's successor to the owning action context
	 */
	public void proceed(BaseScreen transition) {
		getOwner().changeState(next, transition);
	}
}
