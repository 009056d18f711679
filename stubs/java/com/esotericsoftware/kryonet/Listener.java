/*
 * Stand-in for com.esotericsoftware.kryonet.Listener of the KryoNet fork the online code is written for (no registry
 * serves that fork): an interface whose methods do nothing unless overridden. Events come on the update thread.
 */
package com.esotericsoftware.kryonet;

public interface Listener {
	/** The connection is registered and objects may be sent. */
	default void connected(Connection connection) {
	}

	/** The connection was closed, by either end or by a time-out. */
	default void disconnected(Connection connection) {
	}

	/** An object other than a FrameworkMessage arrived. */
	default void received(Connection connection, Object object) {
	}

	/**
	 * Hands each event to queue as a Runnable that passes it on to the wrapped listener, so a subclass decides when and
	 * on which thread it runs.
	 */
	abstract class QueuedListener implements Listener {
		final Listener listener;

		public QueuedListener(Listener listener) {
			this.listener = listener;
		}

		@Override
		public void connected(final Connection connection) {
			queue(() -> listener.connected(connection));
		}

		@Override
		public void disconnected(final Connection connection) {
			queue(() -> listener.disconnected(connection));
		}

		@Override
		public void received(final Connection connection, final Object object) {
			queue(() -> listener.received(connection, object));
		}

		protected abstract void queue(Runnable runnable);
	}
}
