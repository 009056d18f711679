package com.drasavo.endcycle;

public interface ServiceSession extends StatefulObject {
	public void bind(SessionListener listener) throws SessionListener.BindException;
	
	public int getState2();
	
	public EditableValue getHandle();
	
	public SessionManager getManager();
}
