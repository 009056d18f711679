/*
 * A battle action that, while registered with InputManager, sends each accepted battle key press
 * or release over the connection as a BattlePlayerKeyInputMessage. start registers it only for a
 * locally controlled user and finish removes it, and fillsBar reports a flag set from outside.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerKeyInputMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public class OnlineBattleKeyAction extends BattleAttack
{
	public final ConnectionHandler connection;
	public boolean fillsBarEnabled;
	
	public void setFillsBarEnabled(boolean fillsBarEnabled)
	{
		this.fillsBarEnabled = fillsBarEnabled;
	}
	
	public OnlineBattleKeyAction()
	{
		this(null);
	}
	
	public OnlineBattleKeyAction(ConnectionHandler connection)
	{
		super(0f);
		this.connection = connection;
	}

	@Override
	public boolean active()
	{
		return true;
	}

	@Override
	public boolean fillsBar()
	{
		return fillsBarEnabled;
	}

	@Override
	public void finish()
	{
		InputManager.removeActiveListener(this);
	}

	@Override
	public void start()
	{
		if (getUser().isLocallyControlled())
		{
			InputManager.activateListener(this);
		}
	}

	@Override
	public boolean triggerButton(InputEvent evt)
	{
		if (acceptsInput(evt))
		{
			KeyCode key = evt.keyForCategory(KeyCodeCategory.BATTLE);
			// With no connection, as from the no-argument constructor, input is still accepted but
			// nothing is sent.
			if(connection != null && key != null)
			{
				connection.sendTCP(new BattlePlayerKeyInputMessage(key, evt.isPressed()));
			}
			// Each accepted event returns isLocksControls, whether or not a message went out.
			return isLocksControls();
		}
		return false;
	}
}
