/*
 * Sends a local battle player's input to the server over TCP: turn ends, direction state and
 * mapped battle keys. Movement is sent only when the set of held directions differs from the one
 * last sent, which the four last fields track.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerKeyInputMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerMoveInputMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerTurnMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public class BattlePlayerInputHandler extends BattleEntry {

	public final ConnectionHandler connection;
	public boolean lastLeft;
	public boolean lastRight;
	public boolean lastUp;
	public boolean lastDown;

	public BattlePlayerInputHandler(BattleEntity entity, ConnectionHandler connection) {
		super(entity);
		this.connection = connection;
		addListener(new BattleConnectionListener(connection));
	}

	@Override
	public void sendTurnEnd() {
		connection.sendTCP(new BattlePlayerTurnMessage());
	}

	@Override
	public void updateMovement() {
		sendMoveInput();
	}

	public void sendMoveInput() {
		// Only changes are sent, so holding left across many frames sends one message on press and
		// one on release.
		if(isLeftPressed() != lastLeft || isRightPressed() != lastRight || isUpPressed() != lastUp || isDownPressed() != lastDown) {
			lastLeft = isLeftPressed();
			lastRight = isRightPressed();
			lastUp = isUpPressed();
			lastDown = isDownPressed();
			BattlePlayerMoveInputMessage input = new BattlePlayerMoveInputMessage(lastLeft, lastRight, lastUp, lastDown);
			connection.sendTCP(input);
		}
	}

	@Override
	public boolean triggerButton(InputEvent input) {
		// With no controller assigned, input from any controller is forwarded; otherwise only
		// input from the assigned controller is. The base handling runs in both cases.
		if(getController() == null || getController() == input.getController()) {
			KeyCode keyCode = input.keyForCategory(KeyCodeCategory.BATTLE);
			if(keyCode != null) {
				connection.sendTCP(new BattlePlayerKeyInputMessage(keyCode, input.isPressed()));
			}
		}
		return super.triggerButton(input);
	}
}
