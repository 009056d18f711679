/*
 * Every call is wrapped as PendingWork and passed to enqueue. enqueue runs the work at once when
 * connected; otherwise it queues it, and the first queued work builds the client and starts the
 * connection. The client's callbacks then empty the queue: onConnected runs every waiting work,
 * and onConnectionFailed fails each one and drops the client. The waiting list is also the lock
 * that guards client, connected and the queue.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One Play services API used on its own, with its options: the first call builds the API's client
 * and connects it; calls run on the client once it is connected, and fail with the connection's
 * error when connecting fails.
 */
public class Supplier2<O extends ApiCall.Options> implements HasCacheKey<O>, ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {
	/** How the API is used; there is only the default. */
	public static final class Config {
		public static final Config DEFAULT = new Config();
	}

	/** A call waiting for the client: run once connected, or failed with the connection's status. */
	public interface PendingWork {
		void run(ApiCall.ApiClientConnection client);

		void fail(Status status);
	}

	public final Context context;
	public final ApiCall<O> api;
	public final O options;
	public final Looper looper;
	public final CacheKey<O> key;
	public final List<PendingWork> waiting = new ArrayList<>();
	public ApiCall.ApiClientConnection client;
	public boolean connected;

	public Supplier2(Context context, ApiCall<O> api, Looper looper) {
		// Keeps the application context, so an Activity passed in is not held.
		this.context = context.getApplicationContext();
		this.api = api;
		this.options = null;
		this.looper = looper;
		// Without options, the key is built from the api alone.
		this.key = CacheKey.createAnonymous(api);
	}

	public Supplier2(Context context, ApiCall<O> api, O options, Config config) {
		this.context = context.getApplicationContext();
		this.api = api;
		this.options = options;
		// This form builds the client on the main looper; the first constructor takes a looper
		// explicitly.
		this.looper = context.getMainLooper();
		this.key = CacheKey.create(api, options);
	}

	public Supplier2(Activity activity, ApiCall<O> api, O options, Config config) {
		this((Context) activity, api, options, config);
	}

	public final Looper getLooper() {
		return looper;
	}

	public final Context getContext() {
		return context;
	}

	@Override
	public final CacheKey<O> getCallback() {
		return key;
	}

	/**
	 * Runs a task call on the client; its task completes with the call's result, or fails with an
	 * ApiException when the client cannot connect.
	 */
	public final <T> CompletionListener2<T> submit(final ApiCall2<?, T> call) {
		// The task is returned at once and completes only when the work later runs or fails.
		final TaskCompletionSource<T> source = new TaskCompletionSource<>();
		enqueue(new PendingWork() {
			@SuppressWarnings({"unchecked", "rawtypes"})
			@Override
			public void run(ApiCall.ApiClientConnection client) {
				((ApiCall2) call).execute(client, source);
			}

			@Override
			public void fail(Status status) {
				source.setException(new ApiException(status));
			}
		});
		return source.getTask();
	}

	public final <A extends ApiCall.ApiCallRequest, T extends BaseApiRequest<? extends ApiResult, A>> T execute(T call) {
		enqueue(requestWork(call));
		return call;
	}

	public final <A extends ApiCall.ApiCallRequest, R extends ApiResult, T extends BaseApiRequest<R, A>> T submit(T call) {
		enqueue(requestWork(call));
		return call;
	}

	/**
	 * Adapts a request to PendingWork: running hands it the connected client, cast to its own
	 * client type, and failing passes the status to its onFailure.
	 */
	public final <A extends ApiCall.ApiCallRequest> PendingWork requestWork(final BaseApiRequest<?, A> call) {
		return new PendingWork() {
			@SuppressWarnings("unchecked")
			@Override
			public void run(ApiCall.ApiClientConnection client) {
				call.execute((A) client);
			}

			@Override
			public void fail(Status status) {
				call.onFailure(status);
			}
		};
	}

	/**
	 * Runs the work at once when the client is connected; otherwise it waits, and the first call
	 * builds the client and starts connecting.
	 */
	public final void enqueue(PendingWork work) {
		synchronized (waiting) {
			if (connected) {
				// Runs on the caller's thread while the lock is held. Once connected, new work can
				// run before queued work that onConnected has not reached yet.
				work.run(client);
				return;
			}
			waiting.add(work);
			if (client != null) {
				// A client exists but is not connected, so the work waits for onConnected or
				// onConnectionFailed, and connect is not called again.
				return;
			}
			ClientSettings settings = new ClientSettings(null, Collections.<Scope>emptySet(), Collections.<ApiCall<?>, Set<Scope>>emptyMap(),
					context.getClass().getName());
			// This object serves as both the connection callback and the failure listener, which
			// is how the queue gets emptied; connect is then called outside the lock, only on this
			// path.
			client = api.clientBuilder.buildClient(context, looper, settings, options, this, this);
		}
		((BaseServiceClient<?>) client).connect();
	}

	@Override
	public void onConnected(Bundle hint) {
		List<PendingWork> ready;
		synchronized (waiting) {
			connected = true;
			// The queue is copied and cleared under the lock, and the work runs outside it.
			ready = new ArrayList<>(waiting);
			waiting.clear();
		}
		for (PendingWork work : ready) {
			work.run(client);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		synchronized (waiting) {
			// Only the flag drops; the client stays, so new work queues without a new client being
			// built or connect being called.
			connected = false;
		}
	}

	/**
	 * The waiting calls fail with the connection's code; the next call builds a new client.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		List<PendingWork> failed;
		synchronized (waiting) {
			// Clearing the client makes the next enqueue build and connect a new one.
			client = null;
			failed = new ArrayList<>(waiting);
			waiting.clear();
		}
		for (PendingWork work : failed) {
			// Each work gets its own Status, made from the result's code, message and resolution.
			work.fail(new Status(result.statusCode, result.message, result.resolution));
		}
	}
}
