/*
 * Lobby option for match time in seconds. The choices are no limit, or two to ten minutes in
 * one-minute steps.
 */
package com.drasavo.endcycle.features.lobby.modes.properties;

import com.drasavo.endcycle.LabelBuilder;
import com.drasavo.endcycle.LobbyProperty;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.Arrays;
import java.util.List;

@KeepClass
public class TimeModeProperty extends LobbyProperty<Float> {
	/**
	 * The null entry comes first and is drawn as "None". The constructor does not set a value.
	 */
	public static final List<Float> TIME = Arrays.asList(
		null, 120f, 180f, 240f, 300f, 360f, 420f, 480f, 540f, 600f
	);

	public TimeModeProperty() {
		super("Time");
	}

	@Override
	public List<Float> getValues() {
		return TIME;
	}

	@Override
	public void paint(Float value, LabelBuilder params) {
		// Seconds are divided by 60 and cut to an int, so 180f is drawn as "3 Minutes " with a
		// trailing space.
		params.centerAndReset().draw(value == null ? "None" : ((int) (value / 60)) + " Minutes ");
	}
}
