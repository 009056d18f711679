/*
 * Throws a freshly built entity onto the selected panel as a grenade and then turns it into a
 * normal battle entity where it lands. start() builds the entity at the target tile with its
 * party, name, look and action. update() waits throwDelay seconds, then launches a Grenade from
 * the user and attaches the entity to it. updateTimer() puts the entity on the grid once the
 * grenade's tick passes 0.5, and land() respawns it with its saved health, claims its cells or
 * stuns it, and applies the limiter. timerFinished() can release the move lock and, with hurt set,
 * damage others in the entity's cell.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.PanelRules;
import com.drasavo.endcycle.ActionLookup;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.CountdownTimer;
import com.drasavo.endcycle.Enemy;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.GateFlag;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.screens.battle.attacks.data.EntityLimit;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.PanelSelectAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class ThrowSpawnAttack extends PanelSelectAttack implements CountdownTimer.TimerListener, Grenade.Listener2 {

	/**
	 * type builds the thrown entity from patchwork, the hit property, health, party and the
	 * selected tile; see start().
	 */
	public SpawnedEntityType type;
	public ID patchwork;

	/**
	 * Resolved through ActionLookup and started on the entity as soon as it is built.
	 */
	public ID action;

	/**
	 * Seconds between start and the throw; throwTimer is rebuilt from it on every start, and its
	 * max is added to the animation duration.
	 */
	public float throwDelay = 0.10f;
	public transient BoundedFloat throwTimer;

	public int health = 500;
	/**
	 * NEUTRAL spawns a neutral entity, ENEMY the user's inverted party, and any other value the
	 * user's own party.
	 */
	public Party party = Party.NEUTRAL;
	public transient BattleEntity entity;

	public EntityLimit limiter = new EntityLimit();

	public String name;

	/**
	 * When true the limiter runs at the moment of the throw; when false it runs on landing, and
	 * only if the entity is still alive.
	 */
	public boolean limitOnThrow;

	/**
	 * Scratch list reused by timerFinished and cleared before each fill.
	 */
	public transient EntityList entities = new EntityList();
	public boolean hurt;

	public ThrowSpawnAttack() {
		super(0.2f);
	}

	public BattleEntity getEntity() {
		return entity;
	}


	@Override
	public void land(int x, int y) {
		// THROWN is on the move gate only while the entity leaves the entity list and frees its
		// cells; it is cleared before the respawn.
		entity.getMoveGate().add(GateFlag.THROWN);
		getBattleEntities().removeValue(entity, true);
		entity.releaseGridCells();
		entity.getMoveGate().remove(GateFlag.THROWN);
		// Health is saved before it is reset to max for spawnEntity and put back afterwards; e.g.
		// hp 120 of max 500 spawns at 500 and is set back to 120 if the entity has a grid.
		int hp = entity.getCurrentHealth();
		entity.setCurrentHealth(entity.getMaxHealth());
		entity.setAttachedParent(null);
		getBattle().spawnEntity(entity);
		if (entity instanceof Enemy) {
			((Enemy) entity).onSpawn();
		}
		// A landing with no health left still spawns the entity, then stuns it with its death
		// sound cleared.
		if (hp <= 0) {
			entity.setDeathSound(null);
			entity.stunIfAlive();
		} else if (entity.hasGrid()) {
			entity.setCurrentHealth(hp);
			// If the landing cells cannot be taken, the entity keeps its health but is stunned
			// instead of claiming them.
			if (entity.canPlaceAt(entity.getGridX(), entity.getGridY())) {
				entity.claimGridCells();
			}
			else if (entity.isAlive()) {
				entity.stunIfAlive();
			}
		}
		if (!limitOnThrow && entity.isAlive()) {
			limit();
		}
	}

	public void limit() {
		limiter.limit(getUser(), entity);
	}

	@Override
	public void start() {
		super.start();
		attackAnimation();
		throwTimer = new BoundedFloat(throwDelay);
		// With the default throwDelay of 0.10 the animation lasts 0.10 s longer than
		// getDuration().
		setAnimationDuration(getDuration() + throwTimer.getMax());
		// Reset to min so update counts up from min to throwDelay before throwing.
		throwTimer.toMin();
		Party userParty = getUser().getParty();
		Party spawnedParty;
		if (party == Party.NEUTRAL) {
			spawnedParty = Party.NEUTRAL;
		}
		else if (party == Party.ENEMY) {
			spawnedParty = userParty.invert();
		}
		else {
			spawnedParty = userParty;
		}
		// Built at the selected panel before the throw, so the grenade and updateTimer can use its
		// timer, colour, move curve and grid position.
		entity = type.getEntity(patchwork, getHitProperty(), health, spawnedParty, getSelectedXTile(), getSelectedYTile());

		// A null or empty name keeps the name the entity type gives.
		if (name != null && name.length() > 0) {
			entity.setName(name);
		}
		entity.setFlipped(getUser().isFlipped());
		entity.setShader(getHitProperty().getShader());
		entity.setTint(getHitProperty().getTint());
		entity.startAction(ActionLookup.find(action));
	}



	@Override
	public void timerFinished(int min, int max) {
		// A max of 0 releases the move lock set in updateTimer.
		if (max == 0) {
			entity.setMoveLocked(false);
		}
		// Every other entity gathered by excludeCell at the entity's cell that has a battle, is
		// not action-locked and is not guarding takes (min - max) * 20 damage unless blocked, plus
		// a short flinch; e.g. min 3 and max 1 give 40.
		if (hurt) {
			entities.clear();
			getBattleEntities().excludeCell(entity.getGridX(), entity.getGridY(), entities);
			for (BattleEntity battleEntity : entities) {
				if (battleEntity != entity && battleEntity.getBattle() != null
					&& !battleEntity.isActionLocked() && !battleEntity.isGuarding()) {
					battleEntity.damageUnlessBlocked((min - max) * 20);
					battleEntity.inflictAilment(battleEntity, new AilmentInflict(AilmentType.FLINCHING, 0.15f, 0f));
				}
			}
		}
	}

	@Override
	public void update(float tick) {
		// The throw happens on the tick the timer reaches throwDelay; the base update, and so the
		// attack's own timing, is held back until then.
		if (throwTimer.increase(tick) && throwTimer.atMax()) {
			BattleEntity user = getUser();
			// The launch point sits 0.4 of the user's grid width ahead along getTurn() and 60% of
			// its height up.
			float x = user.getPosX() + user.getGridWidth() * 0.4f * getTurn();
			float y = user.getPosY() + user.getHeight() * 0.6f;

			float angle = (float) user.getAttackSpeedFactor();
			Grenade grenade = new Grenade(entity.getTimer(), x, y, getSelectedXTile(), getSelectedYTile(), angle, getParty(), this);
			grenade.playSound(Sounds.battle_programs_bomboyage_bounce.get());
			grenade.addColorListener(this);
			grenade.setColor(entity.getColor2());
			grenade.setMoveCurve(entity.getMoveCurve());
			grenade.setFlipX(user.isFlipped());
			// The entity rides on the grenade as its attached parent until land() clears it.
			entity.setAttachedParent(grenade);
			getBattle().addObject(grenade, true);
			if (limitOnThrow) {
				limit();
			}
		}
		if (throwTimer.atMax()) {
			super.update(tick);
		}
	}

	public transient boolean spawned;

	@Override
	public void updateTimer(float tick) {
		// Once the grenade's tick passes 0.5 the entity joins the battle at its grid cell, claims
		// it and is move-locked; spawned keeps this to a single run.
		if (tick > 0.5f && !spawned) {
			entity.setScreen(getBattle());
			entity.setBattle(getBattle());
			entity.moveToGridCell(entity.getGridX(), entity.getGridY());
			entity.claimGridCells();
			entity.setMoveLocked(true);
			getBattleEntities().add(entity);
			spawned = true;
		}
	}

	@Override
	public boolean isBannedPanel(BattleEntity user, int tileX, int tileY, int panelX, int panelY) {
		return PanelRules.isBanned(this, user, tileX, tileY, panelX, panelY);
	}
}
