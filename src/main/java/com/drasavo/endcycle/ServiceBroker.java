/*
 * Declares the one binder call a client makes to the broker; the answer comes later through the
 * callbacks passed in, not as a return value.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

/**
 * The Play services broker: asked for a service with a {@link ServiceRequest}, it answers through the
 * callbacks with the service's binder.
 */
public interface ServiceBroker extends IInterface {
	void invokeService(IGmsCallbacks callback, ServiceRequest serviceRequest);
}
