/*
 * Spawns one entity of a configured SpawnedEntityType 0.15 after start, offset from the attack's
 * tile or, with target set and present, from the target's tile. Bounds and occupancy checks can
 * cancel the spawn first. Otherwise any gauge cost is paid, and the entity takes the user's
 * facing, the attack's shader and tint and the configured action, is registered with the limiter
 * and joins the battle.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.abstracts;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.ActionLookup;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.screens.battle.attacks.data.EntityLimit;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public class SpawningAttack extends BattleAttack {

	/**
	 * EntityLimit's field order gives limit on, team off, no id and no global count, so each spawn
	 * is stored per user under its class.
	 */
	public EntityLimit limiter = new EntityLimit(true, false, null, false);
	public SpawnedEntityType type;
	public ID patchwork;

	public ID action;

	public boolean checkBounds = true;
	public boolean checkOccupied = true;
	public boolean target;
	public boolean overrideHit;

	public int xOffset = 1;
	public int yOffset;
	public int health = 500;
	public Party party = Party.NEUTRAL;
	public float portal = -1f;

	public String name;

	public SpawningAttack() {
		super(0.35f);
	}


	/**
	 * Reports success without deducting; spawnEntity calls super.reduceGauge itself so the cost is
	 * paid only when a spawn actually goes ahead.
	 */
	@Override
	public boolean reduceGauge() {
		return true;
	}
	
	private void spawnEntity() {
		// xOffset is mirrored by facing: offset 2 from column 3 lands on column 1 for a flipped
		// user.
		final int facing = getUser().isFlipped() ? -1 : 1;
		final int x = xOffset * facing;
		final int y = yOffset;
		final int newX;
		final int newY;
		if (target && getTarget() != null) {
			newX = x + getTarget().getGridX();
			newY = y + getTarget().getGridY();
		} else {
			newX = x + getXTile();
			newY = y + getYTile();
		}

		if (checkBounds && !getField().isValidPanel(newX, newY)) {
			return;
		}

		if (checkOccupied && getField().isBlocked(newX, newY)) {
			return;
		}

		BattleEntity temp = create(newX, newY);

		if (!temp.isMoveLocked() && !getField().isPanelOccupied(newX, newY)) {
			return;
		}


		if (temp != null && (getGaugeConsume() <= 0 || super.reduceGauge())) {
			if (name != null && name.length() > 0) {
				temp.setName(name);
			}
			temp.setFlipped(getUser().isFlipped());
			limiter.limit(getUser(), temp);
			temp.setShader(getHitProperty().getShader());
			temp.startAction(ActionLookup.find(action));
			Color color = getHitProperty().getTint();
			temp.setTint(color.r, color.g, color.b, temp.getAlpha());
			getBattle().spawnEntity(temp);
			playSound(Sounds.battle_entity_spawn.get());
			if (portal != -1) {
				float posX = temp.getPosX();
				float posY = temp.getPosY() + temp.getOriginY() + (temp.getHeight() * 0.5f);
				getBattle().addObject(getPortal(temp, posX, posY, portal), true);
			}
			if (overrideHit) {
				temp.setHitProperty(getHitProperty());
			}
		}
	}

	public BattleEntity create(int x, int y) {
		Party party = getUser().getParty();
		Party p = this.party;
		// ENEMY means the side opposite the user, NEUTRAL forces neutral, and any other value
		// keeps the user's own party.
		if (p == Party.ENEMY) {
			party = party.invert();
		} else if (p == Party.NEUTRAL) {
			party = Party.NEUTRAL;
		}
		return type.getEntity(patchwork, getHitProperty(), health, party, x, y);
	}

	public void setCheckBounds(boolean checkBounds) {
		this.checkBounds = checkBounds;
	}

	public void setLimiter(EntityLimit limiter) {
		this.limiter = limiter;
	}

	public void setXOffset(int xOffset) {
		this.xOffset = xOffset;
	}

	@Override
	public void start() {
		super.start();
		castAnimation();
		schedule(this::spawnEntity, 0.15f);
	}


}
