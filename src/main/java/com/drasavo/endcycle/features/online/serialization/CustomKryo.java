package com.drasavo.endcycle.features.online.serialization;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.FrameworkMessage;

/**
 * Kryo set up with the framework messages and the game classes; both ends must register the same
 * classes in the same order, since registration order sets the class IDs written to the wire and
 * unregistered classes are rejected.
 */
public class CustomKryo extends Kryo {

    public CustomKryo() {

        register(FrameworkMessage.RegisterTCP.class);
        register(FrameworkMessage.RegisterUDP.class);
        register(FrameworkMessage.KeepAlive.class);
        register(FrameworkMessage.DiscoverHost.class);
        register(FrameworkMessage.Ping.class);
        setReferences(false);
        setRegistrationRequired(true);
        KryoRegister.registerClasses(this);
    }
}
