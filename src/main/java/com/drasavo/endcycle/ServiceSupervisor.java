/*
 * Keeps one shared binding per ServiceKey in a map and counts callers as listeners on it.
 * bindService creates and connects the binding for the first caller, or adds later callers to the
 * existing one. unbindService removes a caller and, once none are left, posts a delayed message to
 * the main-looper handler; handleMessage then disconnects the binding and forgets it. Every change
 * to the map and its bindings happens while holding the map, which getLock hands to other code.
 */
package com.drasavo.endcycle;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

/**
 * Shares one {@link BoundServiceConnection} per service among its callers: binds on the first caller,
 * unbinds a while after the last one leaves, and gives up on a binding that does not connect in time.
 */
public class ServiceSupervisor extends ServiceConnector implements Handler.Callback {
	/** The bindings by service; also the lock of all binding state. */
	public final HashMap<ServiceKey, BoundServiceConnection> connections = new HashMap<>();
	public final Context context;
	public final Handler handler;
	public final ConnectionTracker tracker = ConnectionTracker.getInstance();
	/** How long an unused binding is kept, and how long a binding may take to connect. */
	public final long unbindDelay = 5000;
	public final long timeout = 300000;

	public ServiceSupervisor(Context context) {
		this.context = context.getApplicationContext();
		// Messages run on the main thread, so handleMessage runs there whatever thread called
		// unbindService.
		handler = new MessageHandler(context.getMainLooper(), this);
	}

	@Override
	public boolean bindService(ServiceKey key, ServiceConnection connection, String tag) {
		Preconditions.checkNotNull(connection, "ServiceConnection must not be null");
		synchronized (connections) {
			BoundServiceConnection bound = connections.get(key);
			if (bound == null) {
				// First caller for this key: the listener is added and connect is called before
				// the binding is stored in the map.
				bound = new BoundServiceConnection(this, key);
				bound.addListener(connection, tag);
				bound.connect(tag);
				connections.put(key, bound);
			} else {
				// Cancels a pending delayed drop for this key, so a caller returning within
				// unbindDelay reuses the binding; e.g. a last unbind at 0 ms and a new bind at
				// 3000 ms keep the binding that would have been dropped at 5000 ms.
				handler.removeMessages(0, key);
				// The same ServiceConnection may not be added twice to one binding.
				if (bound.hasListener(connection)) {
					throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + key);
				}
				bound.addListener(connection, tag);
				// In state 1 the new listener is told at once with the binding's component name
				// and binder; in state 2 connect is called again; in any other state the listener
				// just waits.
				if (bound.getState() == 1) {
					connection.onServiceConnected(bound.getComponentName(), bound.getBinder());
				} else if (bound.getState() == 2) {
					bound.connect(tag);
				}
			}
			// The result is whether the binding is connected now, not whether this call connected
			// it.
			return bound.isConnected();
		}
	}

	@Override
	public void unbindService(ServiceKey key, ServiceConnection connection, String tag) {
		Preconditions.checkNotNull(connection, "ServiceConnection must not be null");
		synchronized (connections) {
			BoundServiceConnection bound = connections.get(key);
			// Unbinding a connection that was never bound to this key throws rather than being
			// ignored.
			if (bound == null || !bound.hasListener(connection)) {
				throw new IllegalStateException("Trying to unbind a GmsServiceConnection that was not bound before.  config=" + key);
			}
			bound.removeListener(connection, tag);
			// Only the last listener leaving schedules the drop; the message carries the key as
			// its object, which lets bindService cancel it with removeMessages.
			if (bound.hasNoListeners()) {
				handler.sendMessageDelayed(handler.obtainMessage(0, key), unbindDelay);
			}
		}
	}

	/** Message 0 drops a binding nobody uses any more; message 1 ends a binding that timed out. */
	@Override
	public boolean handleMessage(Message msg) {
		ServiceKey key = (ServiceKey) msg.obj;
		synchronized (connections) {
			BoundServiceConnection bound = connections.get(key);
			if (msg.what == 0) {
				// The binding is dropped only if it is still in the map and still has no listeners
				// when the message runs.
				if (bound != null && bound.hasNoListeners()) {
					if (bound.isConnected()) {
						bound.disconnect("GmsClientSupervisor");
					}
					connections.remove(key);
				}
				return true;
			}
			if (msg.what == 1) {
				// Only a binding still in state 3 when the message runs is ended; the name falls
				// back to the key's component, then to the key's package with the class name
				// "unknown", so onServiceDisconnected always gets a non-null name.
				if (bound != null && bound.getState() == 3) {
					Log.e("GmsClientSupervisor", "Timeout waiting for ServiceConnection callback " + key);
					ComponentName name = bound.getComponentName();
					if (name == null) {
						name = key.getComponent();
					}
					if (name == null) {
						name = new ComponentName(key.getPackageName(), "unknown");
					}
					bound.onServiceDisconnected(name);
				}
				return true;
			}
		}
		// Other message codes are left to other handlers.
		return false;
	}

	public static ConnectionTracker getTracker(ServiceSupervisor supervisor) {
		return supervisor.tracker;
	}

	public static Context getContext(ServiceSupervisor supervisor) {
		return supervisor.context;
	}

	public static Handler getHandler(ServiceSupervisor supervisor) {
		return supervisor.handler;
	}

	public static long getTimeout(ServiceSupervisor supervisor) {
		return supervisor.timeout;
	}

	/**
	 * Handing out the map itself lets other code lock the same object as bindService,
	 * unbindService and handleMessage.
	 */
	public static Object getLock(ServiceSupervisor supervisor) {
		return supervisor.connections;
	}
}
