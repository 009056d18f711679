/*
 * Base for actions that run on an ApiCallRequest and report through a TaskCompletionSource. It
 * holds a listener holder, which release clears, plus an optional parts array and a repeatable
 * flag. The one-argument constructor leaves parts null and repeatable false.
 */
package com.drasavo.endcycle;

public abstract class AbstractAction<A extends ApiCall.ApiCallRequest, L> {
	
	public final NamedVersion[] parts;
	public final boolean repeatable;
	
	public final ListenerHolder2<L> handler;
			
	public abstract void execute (A request, TaskCompletionSource<Void> result);
	
	public AbstractAction (ListenerHolder2<L> handler) {
		this.handler = handler;
		this.parts = null;
		this.repeatable = false;
	}
	
	public void release ()
	{
		handler.clear();
	}
	
	public NamedVersion[] getParts ()
	{
		return parts;
	}
	
	public final boolean isRepeatable()
	{
		return repeatable;
	}
	
	public AbstractAction (ListenerHolder2<L> handler, NamedVersion[] parts, boolean repeatable) {
		this.handler = handler;
		this.parts = parts;
		this.repeatable = repeatable;
	}

}
