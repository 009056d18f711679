/*
 * A BaseApiRequest specialised for the Games client. execute does the work without taking the
 * client, and a failure status is cast straight to the result type.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * The bases of the Play Games API calls.
 */
public final class GamesCalls {
	/**
	 * A Games call whose result is its status: it runs on the Games client, and a failed call's
	 * result is the failing status itself.
	 */
	public abstract static class BaseCall<R extends Status> extends BaseApiRequest<R, GamesServiceClient> {
		public BaseCall(ApiClient client) {
			super(PlayGames.CLIENT_API, client);
		}

		/**
		 * Does the call's work; it ends by setting the result.
		 */
		public abstract void execute();

		@Override
		public final void doExecute(GamesServiceClient client) {
			// The client argument is dropped, since execute takes no parameters.
			execute();
		}

		@SuppressWarnings("unchecked")
		@Override
		public final R b(Status status) {
			return (R) status;
		}

		public final void setResult(R result) {
			a(result);
		}
	}
}
