package com.drasavo.endcycle.features.online.serialization;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.serialization.Serialization;
import com.esotericsoftware.kryonet.serialization.SerializationFactory;

/**
 * Returns one shared CustomKryoSerialization for every connection, so all connections share its
 * Kryo instances and buffers and rely on the locking inside its write and read.
 */
public class CustomSerializationFactory implements SerializationFactory {

    public final CustomKryoSerialization serialization;

    public CustomSerializationFactory() {
        this.serialization = new CustomKryoSerialization();
    }

    @Override
    public Serialization newInstance(Connection connection) {
        return serialization;
    }
}
