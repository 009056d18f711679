/*
 * Service client that hands each service-specific choice to a ClientFactory. Converting the binder
 * to an interface, the start action, the descriptor and state changes are all forwarded to it,
 * while the superclass handles the connection.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public class ServiceClient<T extends IInterface> extends ServiceClient2<T>
{
    public final ApiDefinition.ClientFactory<T> factory;
    
    public ServiceClient(final Context context, final Looper looper, final int n, final ApiClient.ConnectionCallbacks callbacks, final ApiClient.ConnectionFailedListener failedListener, final ClientSettings settings, final ApiDefinition.ClientFactory<T> factory) {
        // The superclass takes settings before the callbacks, unlike this constructor's parameter
        // order.
        super(context, looper, n, settings, callbacks, failedListener);
        this.factory = factory;
    }
    
    public ApiDefinition.ClientFactory<T> getFactory() {
        return factory;
    }
    
	@Override
    public T createInterface(final IBinder binder) {
        return this.factory.createInterface(binder);
    }
    
    @Override
    public String getStartServiceAction() {
        return this.factory.getStartServiceAction();
    }
    
    @Override
    public String getServiceDescriptor() {
        return this.factory.getServiceDescriptor();
    }
    
    @Override
    public void setState(final int n, final T t) {
        this.factory.setState(n, t);
    }
}
