/*
 * Binder interface for fetching an Account across processes under the IAccountAccessor descriptor.
 * The Stub answers incoming transaction code 2 by calling getAccount and writing the result, and
 * Proxy sends code 2 and reads a typed Account back, so both sides depend on that code.
 */
package com.drasavo.endcycle;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
   Account getAccount() throws RemoteException;

   public abstract static class Stub extends InterfaceStub implements AccountAccessor {
      public Stub() {
         super("com.google.android.gms.common.internal.IAccountAccessor");
      }

      /**
       * A null binder gives null, a binder from the same process yields its local implementation
       * directly, and any other binder is wrapped in a new Proxy.
       */
      public static AccountAccessor asInterface(IBinder binder) {
         if (binder == null) {
            return null;
         } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");

            return iInterface instanceof AccountAccessor ? (AccountAccessor) iInterface : new Proxy(binder);
         }
      }


      @Override
      public final boolean dispatchTransaction(int code, Parcel parcel,
                                               Parcel parcel2, int i) throws RemoteException {
         Account account;
         // Only code 2 is served; returning false for any other code reports the transaction as
         // not handled.
         if(code != 2) {
            return false;
         }
         account = getAccount();
         parcel2.writeNoException();
         ParcelWriter.writeParcelable(parcel2, account);
         return true;
      }

      public static final class Proxy extends RemoteServiceProxy implements AccountAccessor {
         public Proxy(IBinder binder) {
            super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
         }

         @Override
         public final Account getAccount() throws RemoteException {
            Parcel reply = this.transact(2, createRequest());
            Account account = ParcelHelper.readTyped(reply, Account.CREATOR);
            // The reply is recycled only after the Account has been read out of it.
            reply.recycle();
            return account;
         }
      }
   }
}
