/*
 * A stateful session contract that binds to a ProtoStream listener, which may fail with a parse
 * error, and exposes its state, handle, manager and serialized data block.
 */
package com.drasavo.endcycle;

public interface ServiceSession extends StatefulObject {
	public void bind(ProtoStream listener) throws ProtoStream.ParseError;
	
	public int getState2();
	
	public EditableValue getHandle();
	
	public MessageSource<?> getManager();
	
	public ByteBlob toDataBlock();
}
