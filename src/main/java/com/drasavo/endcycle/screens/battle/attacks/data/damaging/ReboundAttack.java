/*
 * Runs an attack that, after a wind-up delay, sends a set of spheres out from the user's tile and
 * keeps them spinning for a given number of spins. start plays the cast animation, stops the
 * attack timer and schedules startRebound. startRebound creates each ReboundObject together with a
 * portal and sets spinsLeft. update counts the spins through cooldown, and active keeps the attack
 * running while any spin is left. finish deactivates every sphere that was created.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.Drawables;

import java.util.ArrayList;
import java.util.List;

public class ReboundAttack extends BattleAttack {
	public float yOffset = 20;
	public float speed = 3f;
	public float radius = 1f;
	/**
	 * The number of spheres that are produced.
	 */
	public int amount = 2;
	public SoundInfo sound = Sounds.battle_programs_zap.get();
	public int spins = 2;
	public transient int spinsLeft;
	/**
	 * Whether the spins restart, at the cost of gauge, once they run out.
	 */
	public boolean spinHold = false;
	public DrawableId drawable = new DrawableId(Drawables.Electric_Ball);
	/**
	 * The duration that the delay takes before releasing the spheres.
	 */
	public float delay = 0.3f;

	public transient boolean buttonHeld;
	public transient List<ReboundObject> rebounds;
	public transient double cooldown = 0;
	public boolean shadow;

	public ReboundAttack() {
		super(0.3f);
	}

	@Override
	public boolean active () {
		return super.active() || spinsLeft > 0;
	}

	@Override
	public void finish() {
		super.finish();
		if (rebounds != null) {
			for (ReboundObject r : rebounds) {
				r.deactivate();
			}
		}
	}

	public DrawableState getState(Drawable drawable) {
		DrawableState state = new DrawableState(drawable);
		state.setHAlign(0);
		state.setVAlign(0);
		return state;
	}

	@Override
	public void start() {
		super.start();
		castAnimation();
		setAnimationDuration(delay);
		setTimerStopped(true);
		schedule(this::startRebound, delay);
	}

	public void startRebound() {
		setTimerStopped(false);
		attackAnimation();
		Drawable drawable = this.drawable.create();
		drawable.setTint(getHitProperty().getTint());
		int x = getXTile(), y = getYTile();
		// getTurn gives the direction sign, so the spheres move the other way when the user faces
		// the other way.
		float speed = this.speed * getTurn();
		rebounds = new ArrayList<>();
		for (int i = 0; i < amount; i++) {
			// Spreads the spheres evenly over a phase range of 0 to 2. With amount 2 and turn 1,
			// they get 0 - 0.1 = -0.1 and 1 - 0.1 = 0.9.
			float repetition = (i * 2f) / amount;
			repetition -= getTurn() * 0.1f;
			ReboundObject r = new ReboundObject(getUser(), getHitProperty(),
					getState(drawable), x, y, yOffset, speed, radius,
					repetition, shadow);
			rebounds.add(r);
			getBattle().addObject(r, true);

			BattlePortal portal = new BattlePortal(null,
					r.getLayer(), r.getComparisonKey(),
					r.getDrawX(), r.getDrawY() + drawable.getHeight() * 0.5f + yOffset,
					getUser().isFlipped(), 0.15f);
			portal.setTint(getHitProperty().getTint());
			getBattle().addObject(portal, true);
		}
		// Starts below zero so the first spin lasts longer. With speed 3 the cooldown begins at
		// -0.36 and grows by 3 per second, so it reaches 1 after about 0.45 s; each later spin
		// takes 1/3 s.
		cooldown = this.speed * -0.12;
		playSound(sound);
		buttonHeld = true;
		spinsLeft = spins;
	}

	@Override
	public void update(float timeDelta) {
		super.update(timeDelta);
		if (getKeyCode() != null) {
			// Once the key is released, buttonHeld stays false until startRebound sets it again,
			// so a spin hold needs the key held without a break.
			buttonHeld &= getKeyCode().isPressed(getController());
		}
		if (rebounds != null) {
			cooldown += timeDelta * speed;
			if (cooldown >= 1) {
				spinsLeft--;
				if (spinsLeft > 0) {
					cooldown -= 1;
				} else if (spinHold && buttonHeld) {
					// Each refill costs one gauge unit. If the gauge cannot pay, buttonHeld is
					// cleared so no further refill is tried.
					if (reduceGauge(1)) {
						cooldown -= 1;
						spinsLeft = spins;
						playSound(sound);
					} else {
						buttonHeld = false;
					}
				}
			}
		}
	}
}
