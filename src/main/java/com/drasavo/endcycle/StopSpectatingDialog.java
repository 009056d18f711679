/*
 * Yes/No menu captioned "Stop spectating?"; only index 0, which is Yes, calls stopSpectating on
 * the given screen.
 */
package com.drasavo.endcycle;

public class StopSpectatingDialog extends OptionMenu2 {
	public final OnlineBattleScreen spectatorScreen;

	public StopSpectatingDialog(OnlineBattleScreen spectatorScreen) {
		this.spectatorScreen = spectatorScreen;
		setCaption("Stop spectating?");
		setLabels(new String[]{"Yes", "No"});
	}

	@Override
	public void onSelect(int index) {
		if (index == 0) {
			spectatorScreen.stopSpectating();
		}
	}

	@Override
	public byte getLayer() {
		return 14;
	}
}
