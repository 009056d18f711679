/*
 * Holds only the ClientFactory contract, which turns a bound binder into the service interface and
 * names the action and descriptor used to reach the service.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.IInterface;

/**
 * How a simple API's service is reached; {@link ServiceClient} hands these steps to its {@link ClientFactory}.
 */
public final class ApiDefinition {
	/** Makes the service interface from its binder, and names the service's action and descriptor. */
	public interface ClientFactory<T extends IInterface> extends ApiCall.ApiCallRequest {
		T createInterface(IBinder binder);

		String getStartServiceAction();

		String getServiceDescriptor();

		/** Told of each change of the client's state, with the service while connected. */
		void setState(int state, T service);
	}
}
