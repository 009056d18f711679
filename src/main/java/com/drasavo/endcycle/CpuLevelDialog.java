/*
 * Builds a dialog with a level selector and a Set button. Pressing Set sends the chosen level for
 * this lobby slot to the server over TCP and closes the dialog.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySetCPU;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the level, 1 to 9, of the CPU in a lobby slot and tells the server.
 */
public class CpuLevelDialog extends BaseWindow
{
	public static final int MAX_LEVEL = 9;

	public final ConnectionHandler connection;
	public final int slot;
	public final OptionSelector<Integer> levelSelector;
	public final Button setButton;

	public CpuLevelDialog(ConnectionHandler connection, int slot, int level)
	{
		this.connection = connection;
		this.slot = slot;
		// Levels 1 to MAX_LEVEL, in ascending order, are the selector's only choices.
		List<Integer> levels = new ArrayList<>();
		for (int i = 1; i <= MAX_LEVEL; i++)
		{
			levels.add(i);
		}
		LayoutContainer content = new LayoutContainer();
		levelSelector = content.addChild(new OptionSelector<>(levels));
		levelSelector.setLabel("CPU Level:");
		levelSelector.setRenderer((value, params) -> params.centerAndReset().setFont(Fonts.FONT_WHITED).draw("Lv" + value));
		// Preselects the slot's current level, so pressing Set without a change sends the same
		// level again.
		levelSelector.setValue(level);
		setButton = content.addChild(new Button("Set"));
		setButton.setAction(this::apply);
		content.setPinned(levelSelector);
		setContent(content);
		setFocus(levelSelector);

		ActorBuilder.wrap(levelSelector).setWidth(120).setHeight(25);
		// The button takes the selector's 120 by 25 size and sits 5 units below it.
		ActorBuilder.wrap(setButton).matchSize(levelSelector).attachBelow(levelSelector, 5);
	}

	public void apply()
	{
		// Sends the level selected now, not the one the dialog opened with, then closes.
		connection.sendTCP(new LobbySetCPU(slot, levelSelector.getValue()));
		close();
	}
}
