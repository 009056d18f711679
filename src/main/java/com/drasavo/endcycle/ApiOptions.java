/*
 * Configures a bound client for the Google sign-in service. The constructor settles on one
 * GoogleSignInOptions value and keeps it in a final field. The overrides supply the superclass
 * with the service descriptor, the start action and the conversion from a binder to an interface,
 * and getServiceIntent reuses the stored options to build the sign-in intent.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

@SuppressWarnings("WeakerAccess")
public final class ApiOptions extends ServiceClient2 {
    @SuppressWarnings("WeakerAccess")
    public final GoogleSignInOptions options;

    public ApiOptions(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions options, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, failedListener);
        // A null options argument falls back to a default-built instance, so the field is never
        // left null.
        options = options == null ? new GoogleSignInOptions.Builder().build() : options;
        // Scopes from the client settings are added to a builder copied from the options. With no
        // scopes the options are kept as they are. clientSettings must not be null.
        if(!clientSettings.getScopes().isEmpty()) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(options);

            for(Scope scope : clientSettings.getScopes()) {
                builder.a(scope);
            }

            options = builder.build();
        }

        this.options = options;
    }

    public final GoogleSignInOptions getOptions() {
        return options;
    }

    @Override
    public final IInterface createInterface(IBinder iBinder) {
        if(iBinder == null) {
            return null;
        } else {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            // A local object that is already a SignInService is returned directly; any other
            // binder is wrapped in a proxy.
            return iInterface instanceof SignInService ? (SignInService)iInterface : new SignInServiceProxy2(iBinder);
        }
    }

    public final Intent getServiceIntent() {
        // Uses the merged options stored in the field, not the constructor argument.
        return SignInIntents.createIntent(this.getContext(), this.options);
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }

    @Override
    public final int getMinVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
