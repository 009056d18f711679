/*
 * Stand-in for com.esotericsoftware.kryonet.serialization.Serialization of the KryoNet fork the online code is written
 * for (no registry serves that fork). Turns objects into the bytes of one frame and back; a TCP frame is the length
 * (getLengthLength() bytes) followed by the object.
 */
package com.esotericsoftware.kryonet.serialization;

import java.nio.ByteBuffer;

public interface Serialization {
	/** Writes the object at the buffer's position and moves the position past it. */
	void write(ByteBuffer buffer, Object object);

	/** Reads one object from the buffer's position. */
	Object read(ByteBuffer buffer);

	/** The number of bytes that writeLength writes. */
	int getLengthLength();

	void writeLength(ByteBuffer buffer, int length);

	int readLength(ByteBuffer buffer);
}
