/*
 * Wraps one Android service binding that several listener connections share. connect binds through
 * the supervisor's tracker and, on success, posts a delayed handler message 1 keyed by params
 * after the supervisor's timeout. The two service callbacks, under the supervisor's lock, cancel
 * that message, store the binder and component name and forward the callback to every registered
 * listener. state is 3 while a bind is pending, 1 once connected and 2 when idle or disconnected.
 */
package com.drasavo.endcycle;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class BoundServiceConnection implements ServiceConnection {
	public boolean connected;

	public BoundServiceConnection(ServiceSupervisor manager, ServiceConnector.ServiceKey params) {
		owner = manager;
		this.params = params;
		listeners = new HashSet<ServiceConnection>();
		// A new connection starts idle (2) until connect is called.
		state = 2;
	}

	public final void connect(String s) {
		state = 3;
		// connected records whether the bind request was accepted, not whether the service has
		// connected yet.
		connected = ServiceSupervisor.getTracker(owner).bindIfNotStopped(ServiceSupervisor.getContext(owner), s,
				params.toIntent(ServiceSupervisor.getContext(owner)), this, params.getFlags());
		if (connected) {
			Message msg = ServiceSupervisor.getHandler(owner).obtainMessage(1, params);
			ServiceSupervisor.getHandler(owner).sendMessageDelayed(msg, ServiceSupervisor.getTimeout(owner));
			return;
		}
		// On a failed bind the state returns to idle and the connection is still unbound;
		// Android's unbindService throws IllegalArgumentException for a connection it does not
		// hold, which is swallowed here.
		state = 2;
		try {
			ServiceSupervisor.getTracker(owner).unbindService(ServiceSupervisor.getContext(owner), this);
			return;
		} catch (IllegalArgumentException illegalargumentexception) {
			return;
		}
	}

	public final void disconnect(String s) {
		// The pending delayed message is cancelled before unbinding, so it cannot fire for a
		// connection that was torn down on purpose.
		ServiceSupervisor.getHandler(owner).removeMessages(1, params);
		ServiceSupervisor.getTracker(owner).unbindService(ServiceSupervisor.getContext(owner), this);
		connected = false;
		state = 2;
	}

	public final int getState() {
		return state;
	}

	public final boolean isConnected() {
		return connected;
	}

	public final boolean hasNoListeners() {
		return listeners.isEmpty();
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		synchronized (ServiceSupervisor.getLock(owner)) {
			ServiceSupervisor.getHandler(owner).removeMessages(1, params);
			binder = ibinder;
			this.componentName = componentname;
			ServiceConnection serviceconnection;
			// The loop's update clause calls each listener after its body has fetched it with
			// next(), so every listener in the set gets the callback.
			for (Iterator<ServiceConnection> iterator = listeners.iterator(); iterator.hasNext(); serviceconnection
					.onServiceConnected(componentname, ibinder))
				serviceconnection = iterator.next();
			// The state becomes connected only after all listeners have been notified, still
			// inside the lock.
			state = 1;
		}
		return;
	}

	public final void onServiceDisconnected(ComponentName componentname) {
		synchronized (ServiceSupervisor.getLock(owner)) {
			ServiceSupervisor.getHandler(owner).removeMessages(1, params);
			binder = null;
			this.componentName = componentname;
			ServiceConnection serviceconnection;
			for (Iterator<ServiceConnection> iterator = listeners.iterator(); iterator.hasNext(); serviceconnection
					.onServiceDisconnected(componentname))
				serviceconnection = iterator.next();
			state = 2;
		}
		return;
	}

	public final void removeListener(ServiceConnection serviceconnection, String s) {
		ServiceSupervisor.getTracker(owner);
		ServiceSupervisor.getContext(owner);
		listeners.remove(serviceconnection);
	}

	public final ComponentName getComponentName() {
		return componentName;
	}

	public final void addListener(ServiceConnection serviceconnection, String s) {
		ServiceSupervisor.getTracker(owner);
		ServiceSupervisor.getContext(owner);
		params.toIntent(ServiceSupervisor.getContext(owner));
		listeners.add(serviceconnection);
	}

	public final boolean hasListener(ServiceConnection serviceconnection) {
		return listeners.contains(serviceconnection);
	}

	public final IBinder getBinder() {
		return binder;
	}

	public final ServiceSupervisor owner;
	public final ServiceConnector.ServiceKey params;
	/**
	 * A HashSet, so adding the same listener twice keeps one entry and it is notified once.
	 */
	public final Set<ServiceConnection> listeners;
	public int state;
	public IBinder binder;
	public ComponentName componentName;
}
