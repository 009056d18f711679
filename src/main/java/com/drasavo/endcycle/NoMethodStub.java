package com.drasavo.endcycle;

/**
 * Placeholder holder whose every method throws NoSuchMethodError.
 */
public final class NoMethodStub implements Holder {
	@Override
	public final int getKind() {
		throw new NoSuchMethodError();
	}

	@Override
	public final boolean isEnabled() {
		throw new NoSuchMethodError();
	}

	@Override
	public final Value getDefaultValue() {
		throw new NoSuchMethodError();
	}
}
