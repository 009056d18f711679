/*
 * Stand-in for com.esotericsoftware.kryonet.Client of the KryoNet fork the online code is written for (no registry
 * serves that fork). The game's end of a connection: start() runs an update thread that reads, dispatches to the
 * listeners, flushes and keeps the connection alive; connect() waits until the server has registered the connection
 * (RegisterTCP, then RegisterUDP when a UDP port is given). discoverHosts broadcasts DiscoverHost on the LAN.
 */
package com.esotericsoftware.kryonet;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.serialization.Serialization;
import com.esotericsoftware.kryonet.serialization.SerializationFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Client extends Connection {
	final Selector selector;
	/** Held while channels are registered, so the update thread does not select meanwhile. */
	final Object updateLock = new Object();
	/** The thread that should run updates; null once stop or start ends it. */
	volatile Thread updateThread;
	/** The thread started last, which start waits for before it starts another. */
	Thread lastThread;
	/** The last target, for reconnect. */
	String host;
	int tcpPort, udpPort = -1;
	/** The TCP channel of the last connection the server registered. */
	volatile SocketChannel registered;

	/** Uses a Kryo with the framework messages registered; getKryo returns it for further registrations. */
	public Client(int writeBufferSize, int objectBufferSize) {
		this(writeBufferSize, objectBufferSize, connection -> new KryoSerialization());
	}

	public Client(int writeBufferSize, int objectBufferSize, SerializationFactory serializationFactory) {
		super(writeBufferSize, objectBufferSize, new CopyOnWriteArrayList<>());
		serialization = serializationFactory.newInstance(this);
		try {
			selector = Selector.open();
		} catch (IOException e) {
			throw new RuntimeException("Unable to open a selector.", e);
		}
	}

	/** The Kryo of the default serialization, or null when the caller gave its own. */
	public Kryo getKryo() {
		// Where the serialization is not a KryoSerialization, this stub returns null, while
		// KryoNet's Client casts it unconditionally and so throws a ClassCastException.
		return serialization instanceof KryoSerialization ? ((KryoSerialization) serialization).kryo : null;
	}

	/** Starts a new update thread (a daemon), after the one running before has ended. */
	public void start() {
		updateThread = null;
		selector.wakeup();
		// This stub waits for the earlier update thread without any limit, while KryoNet's
		// Client.start joins the previous thread for at most five seconds before it starts a new
		// one.
		if (lastThread != null && lastThread != Thread.currentThread()) {
			try {
				lastThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		Thread thread = new Thread(this::run, "Client");
		thread.setDaemon(true);
		updateThread = thread;
		lastThread = thread;
		thread.start();
	}

	/** Ends the update thread and closes the connection. */
	public void stop() {
		updateThread = null;
		selector.wakeup();
		close();
	}

	void run() {
		while (updateThread == Thread.currentThread()) {
			try {
				update(250);
			} catch (IOException | RuntimeException e) {
				close();
			}
		}
	}

	/**
	 * Waits up to timeout milliseconds (none when 0) for the sockets, reads and dispatches what arrived, writes what
	 * is pending, and sends a KeepAlive or closes on time-out.
	 */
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
				if (key.channel() instanceof DatagramChannel) {
					readUDP((DatagramChannel) key.channel());
				} else {
					ready(key);
				}
			}
		}
		keepAlive(System.currentTimeMillis());
	}

	void readUDP(DatagramChannel channel) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(readBuffer.capacity());
		try {
			if (channel.receive(buffer) == null) {
				return;
			}
		} catch (PortUnreachableException e) {
			// An earlier datagram found no listener; UDP may lose messages anyway.
			return;
		}
		buffer.flip();
		received(serialization.read(buffer));
	}

	public void connect(int timeout, String host, int tcpPort) throws IOException {
		connect(timeout, host, tcpPort, -1);
	}

	/**
	 * Connects and waits until the server has registered the connection. The update thread must be running. Throws
	 * when the socket cannot connect or the registration takes longer than timeout milliseconds.
	 */
	public void connect(int timeout, String host, int tcpPort, int udpPort) throws IOException {
		// KryoNet's Client throws an IllegalStateException when connect is called on the
		// connection's own update thread; this stub makes no such check and goes straight on to
		// close and connect.
		close();
		this.host = host;
		this.tcpPort = tcpPort;
		this.udpPort = udpPort;
		long end = System.currentTimeMillis() + timeout;
		InetAddress address = InetAddress.getByName(host);
		SocketChannel channel = SocketChannel.open();
		try {
			channel.socket().setTcpNoDelay(true);
			channel.socket().connect(new InetSocketAddress(address, tcpPort), timeout);
			channel.configureBlocking(false);
			synchronized (updateLock) {
				selector.wakeup();
				id = -1;
				readBuffer.clear();
				tcp = channel;
				tcpKey = channel.register(selector, SelectionKey.OP_READ);
				if (udpPort != -1) {
					DatagramChannel datagram = DatagramChannel.open();
					udp = datagram;
					udpRemote = new InetSocketAddress(address, udpPort);
					datagram.connect(udpRemote);
					datagram.configureBlocking(false);
					datagram.register(selector, SelectionKey.OP_READ);
				}
				lastReadTime = lastWriteTime = System.currentTimeMillis();
			}
		} catch (IOException e) {
			closeChannels(channel);
			throw e;
		}
		synchronized (lock) {
			// Once registered it is done, even if a listener has closed it already and connected to another server.
			while (registered != channel) {
				long left = end - System.currentTimeMillis();
				if (left <= 0 || !channel.isOpen()) {
					closeChannels(channel);
					throw new SocketTimeoutException("Connected, but the server did not register the connection.");
				}
				if (id != -1 && udpRemote != null) {
					// UDP may lose it, so it goes again until the server's answer arrives over TCP.
					FrameworkMessage.RegisterUDP register = new FrameworkMessage.RegisterUDP();
					register.connectionID = id;
					sendUDP(register);
				}
				try {
					lock.wait(udpRemote != null ? Math.min(left, 100) : left);
				} catch (InterruptedException e) {
					closeChannels(channel);
					throw new IOException("Interrupted while connecting.", e);
				}
			}
		}
	}

	/** Connects again to the last host and ports. */
	public void reconnect(int timeout) throws IOException {
		if (host == null) {
			throw new IllegalStateException("This client has never been connected.");
		}
		connect(timeout, host, tcpPort, udpPort);
	}

	@Override
	void received(Object object) {
		if (object instanceof FrameworkMessage.RegisterTCP) {
			synchronized (lock) {
				id = ((FrameworkMessage.RegisterTCP) object).connectionID;
				lock.notifyAll();
			}
			if (udpRemote == null) {
				registered();
			}
		} else if (object instanceof FrameworkMessage.RegisterUDP) {
			registered();
		} else {
			super.received(object);
		}
	}

	void registered() {
		synchronized (lock) {
			if (connected) {
				return;
			}
			connected = true;
			registered = tcp;
			lock.notifyAll();
		}
		for (Listener listener : listeners) {
			listener.connected(this);
		}
	}

	/** Closes the channels of the connect attempt on channel, but not those of a later attempt that replaced them. */
	void closeChannels(SocketChannel channel) {
		synchronized (updateLock) {
			if (tcp == channel) {
				closeChannels();
			} else {
				try {
					channel.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	@Override
	void closeChannels() {
		super.closeChannels();
		DatagramChannel datagram = udp;
		udp = null;
		udpRemote = null;
		if (datagram != null) {
			try {
				datagram.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Broadcasts a DiscoverHost on udpPort and returns the addresses that answer with one within timeout
	 * milliseconds; the list is empty when none does.
	 */
	public List<InetAddress> discoverHosts(int udpPort, int timeout) {
		List<InetAddress> hosts = new ArrayList<>();
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setBroadcast(true);
			ByteBuffer buffer = ByteBuffer.allocate(readBuffer.capacity());
			serialization.write(buffer, new FrameworkMessage.DiscoverHost());
			for (InetAddress address : broadcastAddresses()) {
				try {
					socket.send(new DatagramPacket(buffer.array(), buffer.position(), address, udpPort));
				} catch (IOException ignored) {
					// This network cannot be reached; the others are still asked.
				}
			}
			long end = System.currentTimeMillis() + timeout;
			byte[] reply = new byte[buffer.capacity()];
			for (long left = timeout; left > 0; left = end - System.currentTimeMillis()) {
				DatagramPacket packet = new DatagramPacket(reply, reply.length);
				socket.setSoTimeout((int) left);
				try {
					socket.receive(packet);
				} catch (SocketTimeoutException e) {
					break;
				}
				Object object;
				try {
					object = serialization.read(ByteBuffer.wrap(reply, 0, packet.getLength()));
				} catch (RuntimeException e) {
					continue;
				}
				if (object instanceof FrameworkMessage.DiscoverHost && !hosts.contains(packet.getAddress())) {
					hosts.add(packet.getAddress());
				}
			}
		} catch (IOException ignored) {
			// No socket: nothing is found.
		}
		return hosts;
	}

	/** 255.255.255.255 and the broadcast address of each network this machine is on. */
	static List<InetAddress> broadcastAddresses() throws IOException {
		List<InetAddress> addresses = new ArrayList<>();
		addresses.add(InetAddress.getByName("255.255.255.255"));
		for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InterfaceAddress address : network.getInterfaceAddresses()) {
				if (address.getBroadcast() != null && !addresses.contains(address.getBroadcast())) {
					addresses.add(address.getBroadcast());
				}
			}
		}
		return addresses;
	}
}
