/*
 * Stand-in for com.esotericsoftware.kryonet.Connection of the KryoNet fork the online code is written for (no registry
 * serves that fork). One end of a non-blocking TCP connection, with an optional UDP link. Each TCP frame is the
 * length the Serialization writes, then the object; a UDP datagram is the object alone. Client is the game's end;
 * Server makes the other end for local stand-ins of the servers and for tests.
 */
package com.esotericsoftware.kryonet;

import com.esotericsoftware.kryonet.serialization.Serialization;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;

public class Connection {
	/** After this many milliseconds without writing a KeepAlive is sent. */
	static final int KEEP_ALIVE = 8000;
	/** After this many milliseconds without reading the connection is closed. */
	static final int TIMEOUT = 12000;

	final List<Listener> listeners;
	final ByteBuffer readBuffer, writeBuffer, udpBuffer;
	/** Guards connected; connect waits on it for the registration. */
	final Object lock = new Object();
	Serialization serialization;
	int id = -1;
	volatile boolean connected;
	volatile SocketChannel tcp;
	SelectionKey tcpKey;
	/** The UDP channel (the client's own, or the server's shared one) and the address at the other end. */
	volatile DatagramChannel udp;
	volatile InetSocketAddress udpRemote;
	volatile long lastReadTime, lastWriteTime;
	volatile int returnTripTime = -1;
	int lastPingId;
	long lastPingTime;

	Connection(int writeBufferSize, int objectBufferSize, List<Listener> listeners) {
		this.listeners = listeners;
		readBuffer = ByteBuffer.allocate(objectBufferSize);
		writeBuffer = ByteBuffer.allocate(writeBufferSize);
		udpBuffer = ByteBuffer.allocate(objectBufferSize);
	}

	public boolean isConnected() {
		return connected;
	}

	/** Adds a listener once; it hears the events of this connection. */
	public void addListener(Listener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/**
	 * Frames the object into the write buffer and writes what the socket takes now; the rest is written when the
	 * socket is ready again. Returns the bytes framed, or 0 when the connection is closed.
	 */
	public int sendTCP(Object object) {
		SocketChannel channel = tcp;
		if (channel == null) {
			return 0;
		}
		synchronized (writeBuffer) {
			int start = writeBuffer.position();
			int lengthLength = serialization.getLengthLength();
			try {
				writeBuffer.position(start + lengthLength);
				serialization.write(writeBuffer, object);
			} catch (RuntimeException e) {
				// The object does not fit beside what is still unsent, or cannot be serialized.
				writeBuffer.position(start);
				// A frame that cannot be serialized reaches the caller as the exception and leaves
				// the connection open, unlike KryoNet, whose sendTCP closes the connection and
				// returns 0.
				throw e;
			}
			int end = writeBuffer.position();
			writeBuffer.position(start);
			serialization.writeLength(writeBuffer, end - start - lengthLength);
			writeBuffer.position(end);
			try {
				flush(channel);
			} catch (IOException e) {
				close();
				return 0;
			}
			return end - start;
		}
	}

	/** Sends the object as one datagram; returns its size, or 0 when sending failed. */
	public int sendUDP(Object object) {
		DatagramChannel channel = udp;
		InetSocketAddress remote = udpRemote;
		if (channel == null || remote == null) {
			throw new IllegalStateException("Connection is not connected via UDP.");
		}
		synchronized (udpBuffer) {
			udpBuffer.clear();
			serialization.write(udpBuffer, object);
			udpBuffer.flip();
			try {
				return channel.send(udpBuffer, remote);
			} catch (IOException e) {
				// A failed send leaves the connection open in this stub, unlike KryoNet, whose
				// sendUDP closes the connection before it returns 0.
				return 0;
			}
		}
	}

	/** The milliseconds the last answered Ping took, or -1 before one was answered. */
	public int getReturnTripTime() {
		return returnTripTime;
	}

	/** Sends a Ping; its reply sets the return trip time. */
	public void updateReturnTripTime() {
		FrameworkMessage.Ping ping = new FrameworkMessage.Ping();
		synchronized (lock) {
			ping.id = ++lastPingId;
			lastPingTime = System.currentTimeMillis();
		}
		sendTCP(ping);
	}

	/** Closes the socket; the listeners hear disconnected once if the connection was connected. */
	public void close() {
		boolean wasConnected;
		synchronized (lock) {
			wasConnected = connected;
			connected = false;
			lock.notifyAll();
		}
		closeChannels();
		if (wasConnected) {
			for (Listener listener : listeners) {
				listener.disconnected(this);
			}
		}
	}

	void closeChannels() {
		SocketChannel channel = tcp;
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException ignored) {
			}
		}
		synchronized (writeBuffer) {
			writeBuffer.clear();
		}
	}

	void flush(SocketChannel channel) throws IOException {
		synchronized (writeBuffer) {
			writeBuffer.flip();
			channel.write(writeBuffer);
			writeBuffer.compact();
			lastWriteTime = System.currentTimeMillis();
			SelectionKey key = tcpKey;
			if (key != null && key.isValid()) {
				boolean pending = writeBuffer.position() > 0;
				key.interestOps(pending ? SelectionKey.OP_READ | SelectionKey.OP_WRITE : SelectionKey.OP_READ);
				if (pending) {
					key.selector().wakeup();
				}
			}
		}
	}

	/** Reads and writes what the selector found ready on the TCP socket; a failed or ended socket closes. */
	void ready(SelectionKey key) {
		SocketChannel channel = (SocketChannel) key.channel();
		try {
			if (key.isReadable()) {
				readTCP(channel);
			}
			if (key.isValid() && key.isWritable()) {
				flush(channel);
			}
		} catch (IOException e) {
			close();
		}
	}

	/** Reads what the socket has and hands on each whole frame. */
	void readTCP(SocketChannel channel) throws IOException {
		if (channel.read(readBuffer) == -1) {
			throw new EOFException();
		}
		lastReadTime = System.currentTimeMillis();
		readBuffer.flip();
		int lengthLength = serialization.getLengthLength();
		while (channel.isOpen() && readBuffer.remaining() >= lengthLength) {
			int start = readBuffer.position();
			int length = serialization.readLength(readBuffer);
			if (length < 0 || length > readBuffer.capacity() - lengthLength) {
				throw new IOException("Frame of " + length + " bytes does not fit the object buffer.");
			}
			if (readBuffer.remaining() < length) {
				readBuffer.position(start);
				break;
			}
			int limit = readBuffer.limit();
			int end = readBuffer.position() + length;
			readBuffer.limit(end);
			Object object = serialization.read(readBuffer);
			readBuffer.limit(limit).position(end);
			received(object);
		}
		readBuffer.compact();
	}

	/** Answers Pings and hands every other object that is no FrameworkMessage to the listeners. */
	void received(Object object) {
		if (object instanceof FrameworkMessage.Ping) {
			FrameworkMessage.Ping ping = (FrameworkMessage.Ping) object;
			if (!ping.isReply) {
				ping.isReply = true;
				sendTCP(ping);
			} else {
				synchronized (lock) {
					if (ping.id == lastPingId) {
						returnTripTime = (int) (System.currentTimeMillis() - lastPingTime);
					}
				}
			}
		} else if (!(object instanceof FrameworkMessage)) {
			for (Listener listener : listeners) {
				listener.received(this, object);
			}
		}
	}

	/** Keeps a quiet connection alive and closes one whose other end went silent. */
	void keepAlive(long now) {
		if (!connected) {
			return;
		}
		if (now - lastReadTime > TIMEOUT) {
			close();
		} else if (now - lastWriteTime > KEEP_ALIVE) {
			sendTCP(new FrameworkMessage.KeepAlive());
		}
	}
}
