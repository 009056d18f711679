/*
 * Binds to the auth service through the ServiceClient2 base, supplying the start action, the
 * interface descriptor, a fixed minimum version and request extras. createInterface turns the
 * binder the base receives into an interface it can call.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthClient extends ServiceClient2 {
   /**
    * Created empty in the constructor; getRequestExtras returns this same instance on every call,
    * so entries added to it are seen there.
    */
   public final Bundle extras;

   public AuthClient(Context context, Looper looper, ClientSettings clientSettings, ApiOptions apiOptions, ApiClient.ConnectionCallbacks connectedListener, ApiClient.ConnectionFailedListener connectionFailedListener) {
      super(context, looper, 16, clientSettings, connectedListener, connectionFailedListener);
      // Only a null options object is accepted; any other value throws NoSuchMethodError after the
      // base constructor has run.
      if (apiOptions != null) {
         throw new NoSuchMethodError();
      }
      this.extras = new Bundle();
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.auth.service.START";
   }

   @Override
   public final IInterface createInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
         // If the binder lives in this process and its local interface is a GamesClientInterface,
         // that object is used directly; otherwise the binder is wrapped in an AuthServiceProxy.
         return local instanceof GamesClientInterface ? (GamesClientInterface) local : new AuthServiceProxy(binder);
      }
   }

   @Override
   public final String getServiceDescriptor() {
      return "com.google.android.gms.auth.api.internal.IAuthService";
   }

   @Override
   public final Bundle getRequestExtras() {
      return this.extras;
   }

   @Override
   public final int getMinVersion() {
      return 12451000;
   }

   @Override
   public final boolean requiresSignIn() {
      ClientSettings clientSettings = this.getClientSettings();
      // Both conditions must hold: an account name that is not empty and at least one scope for
      // the credentials API.
      return !TextUtils.isEmpty(clientSettings.getAccountName()) && !clientSettings.getScopesFor(AuthApis.credentialsApi).isEmpty();
   }
}
