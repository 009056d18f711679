/*
 * Holds the pending API results of a set of client connections so they can be failed or detached
 * together. track adds a result and hands it the tracker's release callback, and failAll passes
 * each result the connection-lost status. disconnectAll detaches callbacks and stops tracking the
 * results it handles; for those with a non-null e(), it attaches a ResultDeathRecipient where it
 * can.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public static final Status CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");
    public static final BasePendingResult<?>[] EMPTY_RESULTS = new BasePendingResult[0];
    /**
     * Weak keys let a result that nothing else references leave the set without an explicit
     * removal; the synchronized wrapper guards single calls from several threads.
     */
    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));
    public final ResultReleaseCallback callback = new TrackerReleaseCallback(this);
    public final Map<ApiCall.ApiKey<?>, ApiCall.ApiClientConnection> clients;
    
    public PendingResultTracker(final Map<ApiCall.ApiKey<?>, ApiCall.ApiClientConnection> clients) {
        this.clients = clients;
    }
    
    public final void track(final BasePendingResult<? extends ApiResult> result) {
        this.pendingResults.add(result);
        result.a(this.callback);
    }
    
    public final void failAll() {
        // Iterates a toArray snapshot, so results leaving the set during the loop cannot disturb
        // it.
        for (final BasePendingResult<?> result : this.pendingResults.toArray(com.drasavo.endcycle.PendingResultTracker.EMPTY_RESULTS)) {
            result.c(PendingResultTracker.CONNECTION_LOST_STATUS);
        }
    }
    
    public final void disconnectAll() {
        for (final BasePendingResult<?> result : this.pendingResults.toArray(com.drasavo.endcycle.PendingResultTracker.EMPTY_RESULTS)) {
            result.a((ResultReleaseCallback)null);
            // When e() is null, the result stays tracked unless f() is true.
            if (result.e() == null) {
                if (!result.f()) {
                    continue;
                }
                this.pendingResults.remove(result);
                continue;
            }
            else {
                result.setResultCallback(null);
                // Casts to BaseApiRequest and looks up the connection by its client key, so each
                // such result must belong to a connection in clients.
                final IBinder binder = this.clients.get(((BaseApiRequest)result).getClientKey()).getServiceBinder();
                if (result.d()) {
                    result.a(new ResultDeathRecipient(result, null, binder, null));
                }
                else if (binder == null || !binder.isBinderAlive()) {
                    result.a((ResultReleaseCallback)null);
                    result.a();
                    ((ResultRegistry)null).release(result.e());
                }
                else {
                    final ResultDeathRecipient deathRecipient = new ResultDeathRecipient(result, null, binder, null);
                    result.a(deathRecipient);
                    try {
                        // linkToDeath registers the recipient for the death of the binder's
                        // process and throws RemoteException if that process is already gone.
                        binder.linkToDeath(deathRecipient, 0);
                    }
                    catch (RemoteException ex) {
                        result.a();
                        ((ResultRegistry)null).release(result.e());
                    }
                }
                this.pendingResults.remove(result);
            }
        }
    }
}
