/*
 * Wraps a KryoNet client. Connections run through a ConnectionThread, and connect, disconnect and
 * error events go out to three listener lists. Each received message goes either straight to the
 * MessageHandlerRegistry or, while queuing is on, into a list that processQueuedMessages drains in
 * arrival order until stopProcessing is called. A positive pretend ping registers the
 * PretendLagListener with the client in place of this handler. reset disconnects, drops the queue,
 * empties the listener lists and resets the registry.
 */
package com.drasavo.endcycle.features.online.net;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.minlog.Log;
import com.drasavo.endcycle.ListHolder;
import com.drasavo.endcycle.MessageHandlerRegistry;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.online.net.discover.DiscoverHostResult;
import com.drasavo.endcycle.features.online.net.discover.DiscoverHostThread;
import com.drasavo.endcycle.features.online.net.listeners.ConnectListener;
import com.drasavo.endcycle.features.online.net.listeners.ConnectionErrorListener;
import com.drasavo.endcycle.features.online.net.listeners.ConnectionStateListener;
import com.drasavo.endcycle.features.online.net.listeners.DisconnectListener;
import com.drasavo.endcycle.features.online.net.listeners.PretendLagListener;
import com.drasavo.endcycle.features.online.serialization.CustomSerializationFactory;
import com.drasavo.endcycle.features.replays.online.ReplayListener;
import com.drasavo.utils.java.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionHandler implements Listener {

    public MessageHandlerRegistry messageReceiver = new MessageHandlerRegistry();

    /**
     * KryoNet's Client takes the write buffer size and the object buffer size in bytes; both are
     * OBJECT_SIZE here.
     */
    public Client client = new Client(OnlineProperties.OBJECT_SIZE, OnlineProperties.OBJECT_SIZE, new CustomSerializationFactory()) {
        @Override
        public void update(int timeout) {
            // Any Throwable from an update is logged and the client is closed, so it does not
            // reach the caller of update.
            try {
                super.update(timeout);
            } catch (Throwable t) {
                Gdx.app.log("ConnectionHandler", "Exception thrown during Client update!", t);
                this.close();
            }
        }
    };

    public ReplayListener replayListener = new ReplayListener();
    public PretendLagListener lagListener = new PretendLagListener(this);

    public ListHolder messageScheduler;
    /**
     * Artificial delay in milliseconds. When above zero it replaces the measured round trip in
     * getPingMs.
     */
    public int pretendPing;

    public List<ConnectListener> connectListeners;
    public List<DisconnectListener> disconnectListeners;
    public List<ConnectionErrorListener> connectionErrorListeners;

    /**
     * Null means queuing is off. Otherwise it holds received messages until processQueuedMessages
     * runs, and it is guarded by its own monitor.
     */
    public List<Object> messageQueue;
    /**
     * Set for the length of a drain. Clearing it through stopProcessing ends the loop after the
     * current message.
     */
    public boolean processing;

    public ConnectionHandler() {
        // Only DEV uses the test ping. Elsewhere 0 is passed, which registers this handler with
        // the client directly.
        this.setPretendPing(EndCycleProperties.platform == EndCycleProperties.Platform.DEV ? OnlineProperties.TEST_PING : 0);
        this.messageScheduler = new ListHolder();

        // The connection and discovery threads add and remove listeners as the game does.
        this.connectListeners = new CopyOnWriteArrayList<>();
        this.connectionErrorListeners = new CopyOnWriteArrayList<>();
        this.disconnectListeners = new CopyOnWriteArrayList<>();
    }

    private ConnectionThread getConnectionThread() {
        // A new thread is made for each connect and reconnect, since a Thread can be started only
        // once. Failures call back into connectionError.
        return new ConnectionThread(this.client, this::connectionError);
    }

    public void addConnectListener(ConnectListener connectListener) {
        this.connectListeners.add(connectListener);
    }

    public void addConnectionErrorListener(ConnectionErrorListener connectionErrorListener) {
        this.connectionErrorListeners.add(connectionErrorListener);
    }

    /**
     * The listener goes into all three lists, so it hears every kind of event;
     * removeConnectionStateListener undoes all three.
     */
    public void addConnectionStateListener(ConnectionStateListener connectionStateListener) {
        this.addConnectListener(connectionStateListener);
        this.addDisconnectListener(connectionStateListener);
        this.addConnectionErrorListener(connectionStateListener);
    }

    public void addDisconnectListener(DisconnectListener disconnectListener) {
        this.disconnectListeners.add(disconnectListener);
    }

    public void connect(String host, int tcp, int udp) {
        // The log level is set again on every connect: debug on DEV, errors only elsewhere.
        Log.set(EndCycleProperties.platform == EndCycleProperties.Platform.DEV ? Log.LEVEL_DEBUG : Log.LEVEL_ERROR);
        this.getConnectionThread().connect(host, tcp, udp);
    }

    public void connected(Connection connection) {
        // Walks from last to first, so the most recently added listener is told first.
        for (int i = this.connectListeners.size() - 1; i >= 0; i--) {
            this.connectListeners.get(i).connected(this);
        }
    }

    public void connectionError() {
        for (int i = this.connectionErrorListeners.size() - 1; i >= 0; i--) {
            this.connectionErrorListeners.get(i).connectionError(this);
        }
    }

    public void disconnect() {
        this.client.stop();
    }

    @Override
    public void disconnected(Connection connection) {
        for (int i = this.disconnectListeners.size() - 1; i >= 0; i--) {
            this.disconnectListeners.get(i).disconnected(this);
        }
        // The replay listener is told after every disconnect listener.
        this.replayListener.disconnected(connection);
    }

    public void discoverHosts(DiscoverHostResult discoverHostResult) {
        DiscoverHostThread.discoverHosts(this.client, OnlineProperties.UDP_PORT, discoverHostResult);
    }

    public <T> T getMessage(Class<T> objectClass) {
        // Returns null when queuing is off. Otherwise it returns the first queued message whose
        // class is objectClass or a subtype, and the message stays in the queue.
        if (this.messageQueue == null) {
            return null;
        }
        synchronized (this.messageQueue) {
            for (Object o : this.messageQueue) {
                if (objectClass.isAssignableFrom(o.getClass())) {
                    return objectClass.cast(o);
                }
            }
        }
        return null;
    }

    /**
     * Requires queuing to be on. When an equal message is queued, the argument itself is returned,
     * not the queued instance, and nothing is removed.
     */
    public <T> T getMessage(T object) {
        synchronized (this.messageQueue) {
            for (Object o : this.messageQueue) {
                if (Objects.equals(o, object)) {
                    return object;
                }
            }
        }
        return null;
    }

    public MessageHandlerRegistry getMessageReceiver() {
        return this.messageReceiver;
    }

    public float getPing() {
        // Converts milliseconds to seconds, e.g. 120 ms gives 0.12.
        return this.getPingMs() * .001f;
    }

    public int getPingMs() {
        // A positive pretend ping takes precedence. Otherwise the client's round-trip time is
        // used, floored at 0 so a negative reading reports 0.
        return this.pretendPing > 0 ? this.pretendPing : Math.max(0, this.client.getReturnTripTime());
    }

    public int getPretendPing() {
        return this.pretendPing;
    }

    public boolean isConnected() {
        return this.client.isConnected();
    }

    public boolean isQueuing() {
        return this.messageQueue != null;
    }

    public void processQueuedMessages() {
        if (this.isQueuing()) {
            this.processing = true;
            // The size check runs outside the lock. Each removal takes the lock, so received can
            // keep appending during the drain.
            while (this.messageQueue.size() > 0 && this.processing) {
                Object message;
                synchronized (this.messageQueue) {
                    // Removing index 0 takes the oldest message, which keeps arrival order.
                    message = this.messageQueue.remove(0);
                }
                // Dispatch runs outside the lock, so the network thread is not held up in received
                // while a handler runs.
                this.messageReceiver.dispatch(this, message);
            }
            this.processing = false;
        }
    }

    public void received(Connection connection, Object object) {
        // KryoNet's own framework messages are dropped before the replay listener or handlers see
        // them.
        if (object instanceof FrameworkMessage) {
            return;
        }
        // A message the replay listener claims goes no further.
        if (this.replayListener.received(object)) {
            return;
        }

        if (this.isQueuing()) {
            synchronized (this.messageQueue) {
                this.messageQueue.add(object);
            }
        } else {
            this.messageReceiver.dispatch(this, object);
        }
    }

    public void reconnect() {
        this.getConnectionThread().reconnect();
    }

    public void removeConnectListener(ConnectListener connectListener) {
        this.connectListeners.remove(connectListener);
    }

    public void removeConnectionErrorListener(ConnectionErrorListener connectionErrorListener) {
        this.connectionErrorListeners.remove(connectionErrorListener);
    }

    public void removeConnectionStateListener(ConnectionStateListener connectionStateListener) {
        this.removeConnectListener(connectionStateListener);
        this.removeDisconnectListener(connectionStateListener);
        this.removeConnectionErrorListener(connectionStateListener);
    }

    public void removeDisconnectListener(DisconnectListener disconnectListener) {
        this.disconnectListeners.remove(disconnectListener);
    }

    public void reset() {
        // The client is stopped before the queue is dropped and the listeners are cleared.
        this.disconnect();
        this.setQueuing(false);
        this.connectListeners.clear();
        this.disconnectListeners.clear();
        this.connectionErrorListeners.clear();
        this.messageReceiver.reset();
    }

    public void sendTCP(Object object) {
        // Sends are skipped for null or while disconnected, and exceptions from the send are
        // swallowed, so callers get no failure signal. sendUDP behaves the same.
        if (object != null && this.client.isConnected()) {
            try {
                this.client.sendTCP(object);
            } catch (Exception ignored) {
            }
        }
    }

    public void sendUDP(Object object) {
        if (object != null && this.client.isConnected()) {
            try {
                this.client.sendUDP(object);
            } catch (Exception ignored) {
            }
        }
    }

    public void setPretendPing(int ms) {
        this.pretendPing = ms;
        if (ms > 0) {
            // Only one of this handler and the lag listener is registered at a time. With a
            // positive ping the lag listener takes this handler's place.
            this.client.removeListener(this); // Remove us
            this.client.addListener(this.lagListener);
            this.lagListener.setLag(ms);
        } else {
            this.client.removeListener(this.lagListener);
            this.client.addListener(this);
        }
    }

    public void setQueuing(boolean queuing) {
        // Turning queuing off discards any messages still queued. Turning it on while it is
        // already on keeps the existing queue.
        if (queuing != this.isQueuing()) {
            if (queuing) {
                // 100 is only the initial capacity; the list grows as needed.
                this.messageQueue = new ArrayList<>(100);
            } else {
                this.messageQueue = null;
            }
        }
    }

    public void stopProcessing() {
        this.processing = false;
    }

    public void updatePing() {
        // Asks KryoNet for a new round-trip measurement only while connected; any exception is
        // swallowed.
        if (this.client.isConnected()) {
            try {
                this.client.updateReturnTripTime();
            } catch (Exception ignored) {
            }
        }
    }
}
