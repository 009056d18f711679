/*
 * Server end of the stand-in for the KryoNet fork the online code is written for (no registry serves that fork). The
 * game never uses it: it is here for the local stand-ins of the game and mod servers and for tests. It accepts TCP
 * connections and sends each a RegisterTCP with its id, links a connection's UDP address when its RegisterUDP comes
 * (and confirms over TCP), answers DiscoverHost broadcasts, and hands all other objects to its listeners. As in KryoNet,
 * listeners hear connected once the connection is registered: at accept without UDP, else at its RegisterUDP.
 */
package com.esotericsoftware.kryonet;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.serialization.Serialization;
import com.esotericsoftware.kryonet.serialization.SerializationFactory;
import com.esotericsoftware.minlog.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Server {
	final int writeBufferSize, objectBufferSize;
	final SerializationFactory serializationFactory;
	/** Reads and writes the datagrams, which may come before any connection exists. */
	final Serialization udpSerialization;
	final List<Listener> listeners = new CopyOnWriteArrayList<>();
	final List<Connection> connections = new CopyOnWriteArrayList<>();
	final Selector selector;
	final Object updateLock = new Object();
	volatile Thread updateThread;
	ServerSocketChannel serverChannel;
	DatagramChannel udp;
	int nextId = 1;

	/** All connections share one Kryo with the framework messages registered; getKryo returns it. */
	public Server(int writeBufferSize, int objectBufferSize) {
		this(writeBufferSize, objectBufferSize, new KryoSerialization());
	}

	Server(int writeBufferSize, int objectBufferSize, KryoSerialization serialization) {
		this(writeBufferSize, objectBufferSize, connection -> serialization);
	}

	public Server(int writeBufferSize, int objectBufferSize, SerializationFactory serializationFactory) {
		this.writeBufferSize = writeBufferSize;
		this.objectBufferSize = objectBufferSize;
		this.serializationFactory = serializationFactory;
		udpSerialization = serializationFactory.newInstance(null);
		try {
			selector = Selector.open();
		} catch (IOException e) {
			throw new RuntimeException("Unable to open a selector.", e);
		}
	}

	/** The Kryo of the default serialization, or null when the caller gave its own. */
	public Kryo getKryo() {
		return udpSerialization instanceof KryoSerialization ? ((KryoSerialization) udpSerialization).kryo : null;
	}

	public void addListener(Listener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public void bind(int tcpPort) throws IOException {
		bind(tcpPort, -1);
	}

	/** Listens on all addresses: TCP on tcpPort, and UDP on udpPort unless it is -1. */
	public void bind(int tcpPort, int udpPort) throws IOException {
		bind(new InetSocketAddress(tcpPort), udpPort == -1 ? null : new InetSocketAddress(udpPort));
	}

	/**
	 * Listens for TCP at tcp, and for UDP at udp unless it is null. The UDP port may be shared with a server bound to
	 * another address of this machine, so that two servers stand for two machines of a LAN; the one bound to all
	 * addresses hears the broadcasts.
	 */
	public void bind(InetSocketAddress tcp, InetSocketAddress udp) throws IOException {
		close();
		synchronized (updateLock) {
			selector.wakeup();
			serverChannel = ServerSocketChannel.open();
			serverChannel.bind(tcp);
			serverChannel.configureBlocking(false);
			serverChannel.register(selector, SelectionKey.OP_ACCEPT);
			if (udp != null) {
				this.udp = DatagramChannel.open();
				this.udp.setOption(StandardSocketOptions.SO_REUSEADDR, true);
				this.udp.bind(udp);
				this.udp.configureBlocking(false);
				this.udp.register(selector, SelectionKey.OP_READ);
			}
		}
	}

	/** Starts the update thread (a daemon). */
	public void start() {
		Thread thread = new Thread(this::run, "Server");
		thread.setDaemon(true);
		updateThread = thread;
		thread.start();
	}

	/** Ends the update thread, closes everything and frees the ports before it returns. */
	public void stop() {
		Thread thread = updateThread;
		updateThread = null;
		selector.wakeup();
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		close();
		try {
			// A closed channel keeps its port until the selector drops its key.
			selector.selectNow();
		} catch (IOException ignored) {
		}
	}

	void run() {
		while (updateThread == Thread.currentThread()) {
			try {
				update(250);
			} catch (IOException | RuntimeException e) {
				Log.error("kryonet", "Error updating the server.", e);
			}
		}
	}

	/** Closes every connection and stops listening. */
	public void close() {
		for (Connection connection : connections) {
			connection.close();
		}
		connections.clear();
		try {
			if (serverChannel != null) {
				serverChannel.close();
			}
			if (udp != null) {
				udp.close();
			}
		} catch (IOException ignored) {
		}
		serverChannel = null;
		udp = null;
	}

	/** Waits up to timeout milliseconds (none when 0), then accepts, reads, writes and keeps connections alive. */
	public void update(int timeout) throws IOException {
		synchronized (updateLock) {
		}
		if ((timeout > 0 ? selector.select(timeout) : selector.selectNow()) > 0) {
			for (Iterator<SelectionKey> keys = selector.selectedKeys().iterator(); keys.hasNext(); ) {
				SelectionKey key = keys.next();
				keys.remove();
				if (!key.isValid()) {
					continue;
				}
				if (key.channel() instanceof ServerSocketChannel) {
					accept((ServerSocketChannel) key.channel());
				} else if (key.channel() instanceof DatagramChannel) {
					readUDP((DatagramChannel) key.channel());
				} else {
					((Connection) key.attachment()).ready(key);
				}
			}
		}
		long now = System.currentTimeMillis();
		for (Connection connection : connections) {
			connection.keepAlive(now);
			if (!connection.isConnected()) {
				connections.remove(connection);
			}
		}
	}

	void accept(ServerSocketChannel channel) throws IOException {
		SocketChannel socket = channel.accept();
		if (socket == null) {
			return;
		}
		socket.configureBlocking(false);
		socket.socket().setTcpNoDelay(true);
		Connection connection = new Connection(writeBufferSize, objectBufferSize, listeners);
		connection.serialization = serializationFactory.newInstance(connection);
		connection.id = nextId++;
		connection.udp = udp;
		connection.tcp = socket;
		connection.tcpKey = socket.register(selector, SelectionKey.OP_READ, connection);
		connection.lastReadTime = connection.lastWriteTime = System.currentTimeMillis();
		connection.connected = true;
		connections.add(connection);
		FrameworkMessage.RegisterTCP register = new FrameworkMessage.RegisterTCP();
		register.connectionID = connection.id;
		connection.sendTCP(register);
		if (udp == null) {
			connected(connection);
		}
	}

	/** As KryoNet, the listeners hear of a connection once it is registered (over UDP too when the server has UDP). */
	void connected(Connection connection) {
		for (Listener listener : listeners) {
			listener.connected(connection);
		}
	}

	void readUDP(DatagramChannel channel) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(objectBufferSize);
		InetSocketAddress from = (InetSocketAddress) channel.receive(buffer);
		if (from == null) {
			return;
		}
		buffer.flip();
		Object object = udpSerialization.read(buffer);
		if (object instanceof FrameworkMessage.DiscoverHost) {
			buffer.clear();
			udpSerialization.write(buffer, object);
			buffer.flip();
			channel.send(buffer, from);
		} else if (object instanceof FrameworkMessage.RegisterUDP) {
			for (Connection connection : connections) {
				// Only the first of the client's repeated RegisterUDPs is answered.
				if (connection.id == ((FrameworkMessage.RegisterUDP) object).connectionID && connection.udpRemote == null) {
					connection.udpRemote = from;
					connection.sendTCP(object);
					connected(connection);
				}
			}
		} else {
			for (Connection connection : connections) {
				if (from.equals(connection.udpRemote)) {
					connection.received(object);
				}
			}
		}
	}
}
