package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;
import com.drasavo.endcycle.features.online.base.servers.AccountType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticateMessage;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticationResponseMessage;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.features.online.serialization.CustomSerializationFactory;
import com.drasavo.endcycle.standins.GameServerStandIn;
import com.drasavo.endcycle.standins.WebApiStandIn;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper for the online client: the web API and game server stand-ins on the ports game.properties names, a
 * player signed in through the sign-in stand-in, and peers: other players' clients, as plain KryoNet clients with the
 * game's serialization.
 */
public class OnlineStandIns {
	public final GameServerStandIn server;
	public final WebApiStandIn web;

	public OnlineStandIns() throws IOException {
		server = new GameServerStandIn("127.0.0.1", "Test Server", OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
		web = new WebApiStandIn(new URL(OnlineProperties.DATABASE).getPort()).addServer(server.info, true);
		try {
			server.start();
			web.start();
		} catch (IOException e) {
			close();
			throw e;
		}
	}

	/**
	 * Completes a sign-in as the sign-in screen does, and lets the game's sign-in handler pick it up.
	 */
	public static void signIn(String id, String name) {
		SignInHelper.completeSignIn(id, name);
		// An existing GoogleSignInHandler is reused, so repeated sign-ins go through one handler;
		// otherwise a new one is installed before the silent sign-in picks up the completed
		// account.
		if (!(Globals.authenticator instanceof GoogleSignInHandler)) {
			Globals.setAuthenticator(new GoogleSignInHandler(null));
		}
		((GoogleSignInHandler) Globals.authenticator).signInSilently();
	}

	public void close() {
		ServerFinder.stop();
		Globals.getConnection().reset();
		server.stop();
		web.stop();
	}

	/** Another player's client, signed in. */
	public static class Peer implements Listener {
		public final PlayerID id;
		/**
		 * Both buffer sizes come from the game's object size, and the custom serialization factory
		 * makes the peer encode messages as the game client does.
		 */
		public final Client client = new Client(OnlineProperties.OBJECT_SIZE, OnlineProperties.OBJECT_SIZE, new CustomSerializationFactory());
		/**
		 * Filled by received on the client's network thread and drained by next and expect on the
		 * test thread; a blocking queue lets the test thread wait for what the other thread adds.
		 */
		public final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

		public Peer(String id, String name) throws IOException, InterruptedException {
			this.id = new PlayerID(AccountType.TEST, id);
			client.addListener(this);
			// start runs the client's update thread, which must be running for connect (waiting up
			// to 5000 ms) and for received to be called.
			client.start();
			client.connect(5000, "127.0.0.1", OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
			client.sendTCP(new AuthenticateMessage(this.id, name, null, EndCycleProperties.CLIENT_VERSION));
			// The constructor blocks here until the authentication response arrives; any response
			// other than OK, or five seconds with nothing received, fails it with an
			// AssertionError.
			if (next(AuthenticationResponseMessage.class) != AuthenticationResponseMessage.OK) {
				throw new AssertionError("not signed in");
			}
		}

		@Override
		public void received(Connection connection, Object object) {
			received.add(object);
		}

		/** The next message of the type, skipping the others; fails after five seconds. */
		public <T> T next(Class<T> type) throws InterruptedException {
			// Each poll waits up to five seconds for one message, so the timeout starts over after
			// every skipped message: only five seconds with nothing received ends the loop, and
			// every skipped message is removed from the queue.
			for (Object o = received.poll(5, TimeUnit.SECONDS); o != null; o = received.poll(5, TimeUnit.SECONDS)) {
				if (type.isInstance(o)) {
					return type.cast(o);
				}
			}
			throw new AssertionError("no " + type.getSimpleName());
		}

		/** Waits for the message, skipping the others. */
		public void expect(Object message) throws InterruptedException {
			for (Object o = received.poll(5, TimeUnit.SECONDS); o != null; o = received.poll(5, TimeUnit.SECONDS)) {
				// Equality is decided by the expected message's equals method; non-matching
				// messages are consumed and lost, as in next.
				if (message.equals(o)) {
					return;
				}
			}
			throw new AssertionError("no " + message);
		}

		public void send(Object message) {
			client.sendTCP(message);
		}

		public void close() {
			client.stop();
		}
	}
}
