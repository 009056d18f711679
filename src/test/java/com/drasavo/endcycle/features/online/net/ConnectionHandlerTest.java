/*
 * Runs ConnectionHandler against a kryonet Server on the loopback address. Both sides use
 * CustomSerializationFactory, so they agree on how objects are written. The server records what it
 * receives and answers every object with a lobby chat message. The handler's listeners release
 * latches that the test waits on for up to five seconds. tearDown disconnects the handler and
 * stops the server after each test, even when an assertion fails.
 */
package com.drasavo.endcycle.features.online.net;

import com.drasavo.endcycle.features.online.base.chat.ChatGroup;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.serialization.CustomSerializationFactory;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import org.junit.After;
import org.junit.Test;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * The game's connection, with its own serialization, against a peer on this machine built from the kryonet stand-in.
 */
public class ConnectionHandlerTest {

	private final ConnectionHandler handler = new ConnectionHandler();
	private Server server;

	@After
	public void tearDown() {
		handler.disconnect();
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void messagesGoBothWaysAndADroppedPeerReachesTheDisconnectListener() throws Exception {
		int tcp;
		// Binding port 0 lets the system pick a free port; the socket is closed at once so the
		// server can bind that number next.
		try (ServerSocket socket = new ServerSocket(0)) {
			tcp = socket.getLocalPort();
		}
		int udp;
		try (DatagramSocket socket = new DatagramSocket(0)) {
			udp = socket.getLocalPort();
		}
		BlockingQueue<Object> atPeer = new LinkedBlockingQueue<>();
		BlockingQueue<Connection> peers = new LinkedBlockingQueue<>();
		// OBJECT_SIZE sets both the write buffer and the object buffer of the server.
		server = new Server(OnlineProperties.OBJECT_SIZE, OnlineProperties.OBJECT_SIZE, new CustomSerializationFactory());
		server.addListener(new Listener() {
			@Override
			public void received(Connection connection, Object object) {
				atPeer.add(object);
				// Every received object is answered, so the reply read below proves the round
				// trip.
				connection.sendTCP(new ChatMessage(ChatGroup.LOBBY, "welcome"));
			}

			@Override
			public void connected(Connection connection) {
				peers.add(connection);
			}
		});
		server.bind(tcp, udp);
		server.start();

		BlockingQueue<ChatMessage> atClient = new LinkedBlockingQueue<>();
		CountDownLatch connected = new CountDownLatch(1);
		CountDownLatch disconnected = new CountDownLatch(1);
		// The receiver routes ChatMessage objects to this callback, which queues them for the test
		// thread.
		handler.getMessageReceiver().register(ChatMessage.class, (connection, message) -> atClient.add(message));
		handler.addConnectListener(connection -> connected.countDown());
		handler.addDisconnectListener(connection -> disconnected.countDown());
		handler.connect("127.0.0.1", tcp, udp);
		assertTrue(connected.await(5, TimeUnit.SECONDS));

		handler.sendTCP(new JoinLobbyCommand(7, "secret"));
		// Equality with a freshly built command needs JoinLobbyCommand's equals to compare its
		// fields.
		assertEquals(new JoinLobbyCommand(7, "secret"), atPeer.poll(5, TimeUnit.SECONDS));
		ChatMessage reply = atClient.poll(5, TimeUnit.SECONDS);
		assertEquals("welcome", reply.message);
		assertEquals(ChatGroup.LOBBY, reply.group);

		// The server closes its side of the connection, which must reach the handler's disconnect
		// listener and leave isConnected false.
		peers.poll(5, TimeUnit.SECONDS).close();
		assertTrue(disconnected.await(5, TimeUnit.SECONDS));
		assertFalse(handler.isConnected());
	}

	@Test
	public void aRefusedConnectionReachesTheErrorListener() throws Exception {
		// A port just freed and left unbound, so nothing listens on it and the connection is
		// refused.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		CountDownLatch failed = new CountDownLatch(1);
		handler.addConnectionErrorListener(connection -> failed.countDown());
		handler.connect("127.0.0.1", closedPort, -1);
		assertTrue(failed.await(5, TimeUnit.SECONDS));
		assertFalse(handler.isConnected());
	}
}
