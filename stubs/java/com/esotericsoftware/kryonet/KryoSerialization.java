/*
 * Part of the stand-in for the KryoNet fork the online code is written for (no registry serves that fork): the
 * serialization of Client(int, int) and Server(int, int). One Kryo with the framework messages registered first,
 * used by one thread at a time; frames carry a 4-byte length, as the game's own CustomKryoSerialization does.
 */
package com.esotericsoftware.kryonet;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import com.esotericsoftware.kryonet.serialization.Serialization;

import java.nio.ByteBuffer;

class KryoSerialization implements Serialization {
	final Kryo kryo = new Kryo();
	final ByteBufferInput input = new ByteBufferInput();
	final ByteBufferOutput output = new ByteBufferOutput();

	KryoSerialization() {
		kryo.register(FrameworkMessage.RegisterTCP.class);
		kryo.register(FrameworkMessage.RegisterUDP.class);
		kryo.register(FrameworkMessage.KeepAlive.class);
		kryo.register(FrameworkMessage.DiscoverHost.class);
		kryo.register(FrameworkMessage.Ping.class);
	}

	@Override
	public synchronized void write(ByteBuffer buffer, Object object) {
		output.setBuffer(buffer);
		kryo.writeClassAndObject(output, object);
		output.flush();
	}

	@Override
	public synchronized Object read(ByteBuffer buffer) {
		input.setBuffer(buffer);
		return kryo.readClassAndObject(input);
	}

	@Override
	public int getLengthLength() {
		return 4;
	}

	@Override
	public void writeLength(ByteBuffer buffer, int length) {
		buffer.putInt(length);
	}

	@Override
	public int readLength(ByteBuffer buffer) {
		return buffer.getInt();
	}
}
