/*
 * Implements Holder with every method throwing NoSuchMethodError, so any call fails at once.
 */
package com.drasavo.endcycle;

public final class NoMethodStub implements Holder {
	@Override
	public final int getSyntax() {
		throw new NoSuchMethodError();
	}

	@Override
	public final boolean hasFieldPresence() {
		throw new NoSuchMethodError();
	}

	@Override
	public final ServiceSession getDefaultInstance() {
		throw new NoSuchMethodError();
	}
}
