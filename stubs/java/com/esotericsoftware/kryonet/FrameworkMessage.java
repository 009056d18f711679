/*
 * Stand-in for com.esotericsoftware.kryonet.FrameworkMessage of the KryoNet fork the online code is written for (no
 * registry serves that fork). The messages the connection itself sends; they never reach listeners. Both ends
 * register these five classes first, in this order.
 */
package com.esotericsoftware.kryonet;

public interface FrameworkMessage {
	/** Sent by the server over TCP when it accepts a connection: the id the client names in RegisterUDP. */
	class RegisterTCP implements FrameworkMessage {
		public int connectionID;
	}

	/** Sent by the client over UDP until the server answers with one over TCP; links the UDP address to the id. */
	class RegisterUDP implements FrameworkMessage {
		public int connectionID;
	}

	/** Sent when nothing else was written for a while, so the other end does not time out. */
	class KeepAlive implements FrameworkMessage {
	}

	/** Broadcast over UDP to find servers on the LAN; a server answers with one. */
	class DiscoverHost implements FrameworkMessage {
	}

	/** Answered with isReply set; the time until the reply is the round trip time. */
	class Ping implements FrameworkMessage {
		public int id;
		public boolean isReply;
	}
}
