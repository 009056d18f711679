package com.drasavo.endcycle;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@EqualsAndHashCode
public abstract class LobbyProperty<T> implements Selector<T> {

	@Getter
	public final transient String name;
	@Getter
	public T value;

	public LobbyProperty(String name) {
		this.name = name;
		// Runs before subclass fields are initialised, so getValues() must not depend on them. The
		// first value becomes the default; a property without a list (free text) starts empty.
		if (getValues() != null) setValue(getValues().get(0));
	}

	public abstract List<T> getValues();

	// Values that are not part of getValues() are ignored; any value goes without a list
	public void setValue(T mode) {
		if (getValues() == null || getValues().contains(mode))
			this.value = mode;
	}

	@Override
	public void paint(T entry, LabelBuilder params) {
		// A null entry is shown as "None".
		String value = entry != null ? entry.toString() : "None";
		params
			.centerAndReset()
			.draw(value);
	}

	@Override
	public double select(double min, double max) {
		return SelectorDefaults.select(this, min, max);
	}

	@Override
	public int select(int min, int max) {
		return SelectorDefaults.select(this, min, max);
	}

	@Override
	public <K> K select(K min, K max) {
		return SelectorDefaults.select(this, min, max);
	}

}
