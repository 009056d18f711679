package com.drasavo.endcycle.features.online.serialization;

import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import com.esotericsoftware.kryonet.serialization.Serialization;

import java.nio.ByteBuffer;

/**
 * Frames each message with a four-byte int length and writes it as class plus object through Kryo.
 * Reading and writing use separate Kryo instances and buffers, and each direction locks on its own
 * buffer, because the factory hands this one instance to every connection.
 */
public class CustomKryoSerialization implements Serialization {

    public final CustomKryo inputKryo;
    public final CustomKryo outputKryo;
    public final ByteBufferInput input;
    public final ByteBufferOutput output;

    public CustomKryoSerialization() {
        inputKryo = new CustomKryo();
        outputKryo = new CustomKryo();
        input = new ByteBufferInput();
        output = new ByteBufferOutput();
    }

    @Override
    public int getLengthLength() {
        // Must match writeLength and readLength, which use putInt and getInt, four bytes each.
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

    @Override
    public void write(ByteBuffer buffer, Object object) {
        synchronized (output) {
            output.setBuffer(buffer);
            outputKryo.writeClassAndObject(output, object);
            output.flush();
        }
    }

    @Override
    public Object read(ByteBuffer buffer) {
        synchronized (input) {
            input.setBuffer(buffer);
            return inputKryo.readClassAndObject(input);
        }
    }
}
