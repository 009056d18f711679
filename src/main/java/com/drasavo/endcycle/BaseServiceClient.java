/*
 * Manages one connection to a Play services service through a broker. connect checks availability,
 * records a new Binding and binds to it. Once the broker is bound, the Binding sends a
 * ServiceRequest built from the subclass hooks, and Callbacks turn the answer into the connected
 * state or a failure. state, service, binding and brokerBinder are shared between binder callbacks
 * and callers, so they change only under lock. The connect and failure listeners are called
 * outside the lock, and binder answers are posted to the handler's thread first.
 */
package com.drasavo.endcycle;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * A client of one Play services service: binds to the service's start action through the
 * {@link ServiceConnector}, asks the {@link ServiceBroker} behind the binding for the service and keeps
 * its interface while connected. States: 1 disconnected, 2 connecting, 4 connected.
 */
public abstract class BaseServiceClient<T extends IInterface> {
	/** Told when the client connects and when the connection is suspended. */
	public interface ConnectedHandler {
		void onConnected(Bundle hint);

		void onConnectionSuspended(int cause);
	}

	/** Told when connecting fails. */
	public interface FailedHandler {
		void onConnectionFailed(ConnectionResult result);
	}

	public final Context context;
	public final Handler handler;
	public final ServiceConnector connector;
	public final ApiAvailability availability;
	public final int serviceId;
	public final ConnectedHandler connectedHandler;
	public final FailedHandler failedHandler;
	public final String clientClassName;
	/**
	 * Guards state, service, binding and brokerBinder, which callers and binder callbacks may
	 * touch from different threads.
	 */
	public final Object lock = new Object();
	public int state = 1;
	public T service;
	/**
	 * The current attempt's connection; callbacks carrying any other binding are ignored, and null
	 * means none.
	 */
	public ServiceConnection binding;
	/** The service broker's binder, kept from the binding while bound. */
	public IBinder brokerBinder;

	public BaseServiceClient(Context context, Looper looper, ServiceConnector connector, ApiAvailability availability,
			int serviceId, ConnectedHandler connectedHandler, FailedHandler failedHandler, String clientClassName) {
		// The looper is wrapped in a new Handler, so posted work runs on that looper's thread.
		this(context, new Handler(looper), connector, availability, serviceId, connectedHandler, failedHandler, clientClassName);
	}

	public BaseServiceClient(Context context, Handler handler, ServiceConnector connector, ApiAvailability availability,
			int serviceId, ConnectedHandler connectedHandler, FailedHandler failedHandler) {
		this(context, handler, connector, availability, serviceId, connectedHandler, failedHandler, null);
	}

	public BaseServiceClient(Context context, Handler handler, ServiceConnector connector, ApiAvailability availability,
			int serviceId, ConnectedHandler connectedHandler, FailedHandler failedHandler, String clientClassName) {
		this.context = Preconditions.checkNotNull(context, "Context must not be null");
		this.handler = Preconditions.checkNotNull(handler, "Handler must not be null");
		this.connector = Preconditions.checkNotNull(connector, "Supervisor must not be null");
		this.availability = Preconditions.checkNotNull(availability, "API availability must not be null");
		this.serviceId = serviceId;
		this.connectedHandler = connectedHandler;
		this.failedHandler = failedHandler;
		this.clientClassName = clientClassName;
	}

	public abstract T createInterface(IBinder binder);

	public abstract String getStartServiceAction();

	public abstract String getServiceDescriptor();

	/** Called on every change of state, with the service while connected. */
	public void setState(int state, T service) {
	}

	public int getMinVersion() {
		return ApiAvailability.MIN_VERSION;
	}

	public Account getAccount() {
		return null;
	}

	public Set<Scope> getRequiredScopes() {
		return Collections.emptySet();
	}

	public Set<Scope> getAvailableScopes() {
		return Collections.emptySet();
	}

	public boolean requiresSignIn() {
		return false;
	}

	public Bundle getRequestExtras() {
		return new Bundle();
	}

	public Bundle getConnectionHint() {
		return null;
	}

	public final Context getContext() {
		return context;
	}

	public boolean isConnected() {
		synchronized (lock) {
			return state == 4;
		}
	}

	public IBinder getServiceBinder() {
		synchronized (lock) {
			return brokerBinder;
		}
	}

	public final T getService() {
		synchronized (lock) {
			if (state != 4) {
				// The service exists only in state 4, so calls made while connecting or after a
				// suspension throw.
				throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
			}
			return service;
		}
	}

	/** Binds to the service unless Play services are missing or too old, which fails at once. */
	public void connect() {
		// A non-zero code goes straight to the failure handler, without binding or changing state.
		int code = availability.isAvailable(context, getMinVersion());
		if (code != 0) {
			fail(new ConnectionResult(code));
			return;
		}
		ServiceConnection connection = new Binding();
		synchronized (lock) {
			// Recorded before bindService so that callbacks from this binding pass the identity
			// check even if they come quickly.
			binding = connection;
			moveTo(2, null);
		}
		// On a refused bind, disconnect clears the binding and returns to state 1 before the
		// failure handler hears of it.
		if (!connector.bindService(key(), connection, clientClassName)) {
			disconnect();
			fail(new ConnectionResult(16));
		}
	}

	public void disconnect() {
		ServiceConnection connection;
		synchronized (lock) {
			// Clearing binding first makes late callbacks from the old binding drop out. A second
			// call finds it null and skips the unbind, though it still moves to state 1.
			connection = binding;
			binding = null;
			brokerBinder = null;
			moveTo(1, null);
		}
		if (connection != null) {
			// Unbinding happens outside the lock, with the same key built for the bind.
			connector.unbindService(key(), connection, clientClassName);
		}
	}

	public final ServiceConnector.ServiceKey key() {
		// The action comes from the subclass and the package is fixed, so bind and unbind always
		// describe the same service.
		return new ServiceConnector.ServiceKey(getStartServiceAction(), "com.google.android.gms", 129);
	}

	public final void moveTo(int newState, T newService) {
		// Every caller holds lock, so subclass setState code runs under it too.
		state = newState;
		service = newService;
		setState(newState, newService);
	}

	public final void fail(ConnectionResult result) {
		// With no failure handler, failures pass silently.
		if (failedHandler != null) {
			failedHandler.onConnectionFailed(result);
		}
	}

	/** The binding to the broker: asks it for the service once bound. */
	public final class Binding implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			synchronized (lock) {
				// Stored at once, so getServiceBinder returns the broker while the service request
				// is still pending.
				brokerBinder = binder;
			}
			ServiceRequest request = new ServiceRequest(serviceId);
			request.callingPackage = context.getPackageName();
			request.account = getAccount();
			// An empty scope set gives an empty array rather than null.
			request.scopes = getRequiredScopes().toArray(new Scope[0]);
			request.extras = getRequestExtras();
			try {
				// Callbacks carry this binding so an answer that arrives after a disconnect or
				// reconnect can be recognised as stale.
				new GmsServiceBrokerProxy(binder).invokeService(new Callbacks(this), request);
			} catch (Exception e) {
				// A request that throws is turned into a disconnect and a failure with code 8, run
				// on the handler's thread.
				handler.post(() -> {
					disconnect();
					fail(new ConnectionResult(8));
				});
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			handler.post(() -> {
				synchronized (lock) {
					// A disconnect from an old binding after a new connect is ignored.
					if (binding != this) {
						return;
					}
					brokerBinder = null;
					// binding stays set here, so a later disconnect() still unbinds it; the
					// listener is told with cause 1.
					moveTo(1, null);
				}
				if (connectedHandler != null) {
					connectedHandler.onConnectionSuspended(1);
				}
			});
		}
	}

	/** The broker's answer: the service's binder on status 0, else the failure. */
	public final class Callbacks extends IGmsCallbacks.Stub {
		/**
		 * The binding this answer belongs to, compared with the client's current one before
		 * anything changes.
		 */
		public final ServiceConnection binding;

		public Callbacks(ServiceConnection binding) {
			this.binding = binding;
		}

		@Override
		public void notifyServiceBound(int status, IBinder serviceBinder, Bundle infoData) {
			handler.post(() -> {
				synchronized (lock) {
					// Drops answers for a binding that has been disconnected or replaced.
					if (BaseServiceClient.this.binding != binding) {
						return;
					}
					if (status == 0 && serviceBinder != null) {
						// createInterface runs while lock is held, so it must not wait on another
						// thread that needs the lock.
						moveTo(4, createInterface(serviceBinder));
					}
				}
				// Listeners hear of the outcome only after the lock is released. Status 0 with a
				// binder connects; status 0 without one fails with code 8; any other status fails
				// with that same code.
				if (status == 0 && serviceBinder != null) {
					if (connectedHandler != null) {
						connectedHandler.onConnected(getConnectionHint());
					}
				} else {
					disconnect();
					fail(new ConnectionResult(status == 0 ? 8 : status));
				}
			});
		}

		@Override
		public void notifyCallbackBundle(int status, Bundle infoData) {
		}

		@Override
		public void notifyServiceBoundWithInfo(int status, IBinder serviceBinder, FeatureBundleParcel featureBundle) {
			// The feature bundle is dropped, and the answer is handled like notifyServiceBound
			// with no extra info.
			notifyServiceBound(status, serviceBinder, null);
		}
	}
}
