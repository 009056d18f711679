/*
 * Runs an ApiCall2 against the owner's connected client, and the call completes the
 * TaskCompletionSource itself. Failures complete the same source exceptionally, and
 * trySetException leaves a task that already has a result unchanged. Feature, enablement and
 * tracking queries forward to the call or the tracker.
 */
package com.drasavo.endcycle;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class TaskApiCall<ResultT> extends PendingApiCall {
  public final ApiCall2<ApiCall.ApiCallRequest, ResultT> call;
  public final TaskCompletionSource<ResultT> completer;
  public final StatusExceptionMapper converter;

  public TaskApiCall(int i, ApiCall2<ApiCall.ApiCallRequest, ResultT> call, TaskCompletionSource<ResultT> completer, StatusExceptionMapper converter) {
    super(i);
    this.completer = completer;
    this.call = call;
    this.converter = converter;
  }

  @Override
  public final void execute(ConnectionCallbacks.Owner<?> owner) throws DeadObjectException {
    try {
      call.execute(owner.getClient(), completer);
    } catch (DeadObjectException e) {
      throw e;
    } catch (RemoteException e) {
      // Other remote errors become a Status, which the mapper turns into the task's exception.
      reportFailure(StatusHelper.fromRemoteException(e));
    } catch (RuntimeException e) {
      reportException(e);
    }
  }

  @Override
  public final NamedVersion[] getFeatures(ConnectionCallbacks.Owner<?> owner) {
    return call.getFeatures();
  }

  @Override
  public final boolean isEnabled(ConnectionCallbacks.Owner<?> owner) {
    return call.isEnabled();
  }

  @Override
  public final void reportFailure(Status status) {
    completer.trySetException(converter.toException(status));
  }

  @Override
  public final void reportException(RuntimeException e) {
    completer.trySetException(e);
  }

  @Override
  public final void track(PendingResultTracker2 tracker, boolean z) {
    tracker.trackTask(completer, z);
  }
}
