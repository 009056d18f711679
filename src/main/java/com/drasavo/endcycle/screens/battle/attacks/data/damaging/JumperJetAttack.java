/*
 * Launches a JumperJet entity from the tile in front of the user and lets the player steer it
 * while the attack key stays held. Steering presses only queue tile moves on the jet.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.JumperJet;
import com.drasavo.endcycle.engine.input.KeyCode;

public class JumperJetAttack extends BattleAttack {
	
	public transient JumperJet entity;
	public transient boolean steering;
	
	public JumperJetAttack() {
		super(0.35f);
	}
	
	@Override
	public boolean active() {
		// Stays active while steering continues and the jet is alive.
		return super.active() || (steering && entity != null
				&& entity.isAlive());
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	public void start() {
		super.start();
		shootJet();
		castAnimation();
		// Steering is only possible when the attack was started by a key.
		steering = getKeyCode() != null;
	}
	
	public void moveJet(int mov) {
		if (entity != null) {
			entity.queueTile(mov);
		}
	}

	public void shootJet() {
		entity = new JumperJet(getParty(), getHitProperty(), getUser().isFlipped(),
				getXTileInFront(), getYTile());
		entity.setColor(getHitProperty().getTint());
		entity.setShader(getHitProperty().resolveShader());
		getBattle().spawnEntity(entity);

		float x = entity.getX();
		// The portal sits 40% of the jet's height plus 11 units above its y.
		float y = entity.getY() + entity.getHeight() * 0.4f + 11f;
		getBattle().addObject(getPortal(entity, x, y, 0.4f), true);
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (acceptsInput(event) && steering) {
			if (event.isPressed()) {
				// Up queues -1, down queues 1, and left or right queues 0.
				if (event.matchesKey(KeyCode.BATTLE_MOVE_UP)) {
					moveJet(-1);
				} else if (event.matchesKey(KeyCode.BATTLE_MOVE_DOWN)) {
					moveJet(1);
				} else if (event.matchesKey(KeyCode.BATTLE_MOVE_RIGHT)
						|| event.matchesKey(KeyCode.BATTLE_MOVE_LEFT)) {
					moveJet(0);
				}
			}
			// While steering, every accepted event is consumed, pressed or not.
			return true;
		} else {
			return super.triggerButton(event);
		}
	}

	@Override
	public void update(float delta) {
		// Releasing the key ends steering for good; getKeyCode is non-null here because steering
		// needs it at start.
		if (steering && !getKeyCode().isPressed(getController())) {
			steering = false;
		}
		super.update(delta);
	}
}
