/*
 * Rains meteors on tiles three columns ahead of the target while the attack key is held and the
 * gauge can pay. start fires one meteor. Later shots come from update once shotCooldown fills and
 * cost is paid. Direction keys shift the landing tile by one step.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.DrawableSets;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.FrameSpawner;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class MeteorsAttack extends BattleAttack {
	
	public DrawableId drawable = new DrawableId(Drawables.b_meteor);
	public float delay = 0.1f, landDuration = 0.3f, fadeout = 0.1f;
	public float xOffset = 110, yOffset = 100;
	/**
	 * Seconds between meteors in a barrage.
	 */
	public float cooldown = 0.2f + 0.1f;
	/**
	 * start raises the gauge by 1 minus initialCost, so 0.5 by default; each later meteor spends
	 * cost.
	 */
	public float initialCost = 0.5f, cost = 0.25f;
	
	/**
	 * Landing offsets, each -1, 0 or 1.
	 */
	public transient int xMove, yMove;
	public transient boolean shooting;
	public transient BoundedFloat shotCooldown = new BoundedFloat();
	
	public MeteorsAttack() {
		super(0.3f);
		setLocksControls(true);
	}
	
	@Override
	public boolean active() {
		return super.active() || shooting;
	}
	
	public boolean isKeyPressed() {
		return getKeyCode() != null && getKeyCode().isPressed(getController());
	}
	
	public void shoot() {
		shotCooldown.toMin();
		// Each shot restarts the base timer at 0.3 s, and the meteor spawns 0.2 s after the
		// animation starts.
		setTimer(0.3f);
		attackAnimation();
		schedule(this::shootMeteor, 0.2f);
		if (shooting) {
			// During a barrage, the offset follows whichever direction keys are held at this
			// moment.
			boolean moveLeft = KeyCode.BATTLE_MOVE_LEFT.isPressed(getController());
			boolean moveRight = KeyCode.BATTLE_MOVE_RIGHT.isPressed(getController());
			boolean moveUp = KeyCode.BATTLE_MOVE_UP.isPressed(getController());
			boolean moveDown = KeyCode.BATTLE_MOVE_DOWN.isPressed(getController());
			xMove = moveLeft ? -1 : moveRight ? 1 : 0;
			yMove = moveUp ? -1 :  moveDown ? 1 : 0;
		}
	}

	public void shootMeteor() {
		BattleScreen battle = getBattle();
		DelayedHit hit = Effects.builderFor(this).setDuration(0.1f + 0.05f).build();
		int turn = getTurn();
		BattleEntity target = getTarget();
		if (target == null) {
			target = getUser();
		}
		// A target at column 2 with turn 1 and xMove -1 gives column 4.
		int x = target.getGridX() + turn * 3 + xMove;
		int y = target.getGridY() + yMove;
		battle.getField().addFieldFlicker(hit.getParty(), x, y, true, delay, 0);
		FrameSpawner spawner = new FrameSpawner(DrawableSets.meteorChunkFrames(), Sounds.explosions_4, hit);
		spawner.setFrameDelay(15);
		Drawable drawable = this.drawable.create();
		RainingObject spear = new RainingObject(drawable, x, y, delay, 1f / landDuration, fadeout,
				xOffset * turn, yOffset, spawner);
		spear.setTint(getHitProperty().getTint());
		spear.setShader(getHitProperty().resolveShader());
		getBattle().addObject(spear, true);
	}
	
	@Override
	public void start() {
		super.start();
		increaseGauge(1.0 - initialCost);
		shoot();
		// The cooldown limit is set after the first shot, then reset to empty.
		shotCooldown.setMax(cooldown);
		shotCooldown.toMin();
	}
	
	@Override
	public boolean triggerButton(InputEvent ev) {
		// Presses only count while the gauge covers the next meteor: the attack key starts the
		// barrage, and direction keys set the offset while it is held.
		if (acceptsInput(ev) && ev.isPressed() && getGaugeProgress() >= cost) {
			if (ev.matchesKey(getKeyCode())) {
				shooting = true;
				return true;
			} else if (isKeyPressed()) {
				if (ev.matchesKey(KeyCode.BATTLE_MOVE_LEFT)) {
					xMove = -1;
					return true;
				} else if (ev.matchesKey(KeyCode.BATTLE_MOVE_RIGHT)) {
					xMove = 1;
					return true;
				} else if (ev.matchesKey(KeyCode.BATTLE_MOVE_UP)) {
					yMove = -1;
					return true;
				} else if (ev.matchesKey(KeyCode.BATTLE_MOVE_DOWN)) {
					yMove = 1;
					return true;
				}
			}
		}
		// Other events reach the base only once shooting.
		return (shooting && super.triggerButton(ev));
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		shotCooldown.increase(delta);
		if (shooting) {
			if (shotCooldown.atMax() && reduceGauge(cost)) {
				shoot();
				updateShooting();
			}
		} else if (!shotCooldown.atMax() && shotCooldown.getVal() > 0.2f) {
			updateShooting();
		}
	}
	
	public void updateShooting() {
		shooting = getGaugeProgress() >= cost && isKeyPressed();
	}
}
