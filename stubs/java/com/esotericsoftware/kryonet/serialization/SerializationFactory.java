/*
 * Stand-in for com.esotericsoftware.kryonet.serialization.SerializationFactory of the KryoNet fork the online code is
 * written for (no registry serves that fork). A Client or Server asks it for the serialization of each connection.
 */
package com.esotericsoftware.kryonet.serialization;

import com.esotericsoftware.kryonet.Connection;

public interface SerializationFactory {
	Serialization newInstance(Connection connection);
}
