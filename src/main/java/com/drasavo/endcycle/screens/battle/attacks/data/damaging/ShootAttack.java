package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.DampedFollower;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.hits.HitAction;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.endcycle.utils.objects.Point;

import java.util.ArrayList;
import java.util.List;

public class ShootAttack extends BattleAttack {
	public BoundedFloat knockBack = new BoundedFloat(0, 5.0f, 60f);
	public DrawableId drawable = new DrawableId(Drawables.Cannonshot);
	public float speed = 0.1f;
	public float delay = 0.2f;
	/**
	 * Time waited before the shoot animation actually starts.
	 */
	public BoundedFloat startup = new BoundedFloat(0f);
	/**
	 * Time waited between each shot. If the attack is animated, this also
	 * controls the duration of the attack.
	 */
	public BoundedFloat timer = new BoundedFloat(0.1f);
	/**
	 * Whether the attack should show the motion path taken by the projectiles.
	 */
	public boolean trace = true;
	/**
	 * The duration of the portal the bullet comes out of.
	 */
	public float portalTime = -1f;
	
	public float yOffset = 20f;
	/**
	 * The size of the explosion created by this attack; -1 means no explosion.
	 */
	public int explosionRadius = -1;
	/**
	 * The percentage of the projectile's hit property that will be transferred to the explosion.
	 */
	public float explosionPower = 1;
	/**
	 * The percentage of the projectile's ailments that will be transferred to the explosion.
	 */
	public float explosionAilments = 1;
	/**
	 * The number of times the projectile row is shot.
	 */
	public int shots = 1;
	/**
	 * The collection of individual shots that will be shot. The projectiles will
	 * either all shoot at the same time or every shot will be used alternately.
	 */
	public List<ShootAttack.Shot> attacks = new ArrayList<>();
	public int limitX = 8;
	public int limitY = 4;
	/**
	 * Whether the projectiles should check if it is above a valid floor.
	 */
	public boolean checkFloor;
	/**
	 * Whether the projectiles should ignore any entities it encounters.
	 */
	public boolean piercing;
	/**
	 * The sound the attack makes when shooting.
	 */
	public SoundInfo shotSound = Sounds.battle_programs_cannon.get();
	/**
	 * How much the attack's charge bar is consumed for each extra shot.
	 * A value of -1 means that you cannot shoot again.
	 */
	public float repeatCost = -1;
	/**
	 * How much the shadow is moved over in the X axis.
	 */
	public float shadowOffsetX = 0;
	/**
	 * How much the shadow is moved over in the Y axis.
	 */
	public float shadowOffsetY = 0;
	/**
	 * Whether each entry in the Row array should shot at the same time (true) or
	 * one after the other (false).
	 */
	public boolean simultaneous = true;
	public boolean fluid = false;
	public boolean shadow = true;

	public transient int currentShot;
	public transient int repeat;

	public ShootAttack() {
		this(0.2f);
	}

	public ShootAttack(float casttime) {
		super(casttime);
	}

	public ProjectileEntity createShot(ShootAttack.Shot row, boolean right) {
		DelayedHit hit = Effects.builderFor(this)
				.setDelay(speed).build();
		BattlePanelGrid f = getField();
		Drawable q = drawable.create();
		// Mirrors the row's tile offset for a flipped user, and starts the shot at the panel's far
		// edge facing the direction of travel.
		float x = f.toScreenX((float) (getXTile() + row.x * (right ? -1 : 1)))
				+ (right ? -1 : f.getPanelWidth());
		float y = f.getPanelY(getYTile() + row.y) + f.getPanelHeight();
		float velX = row.xSpeed * (right ? -1 : 1);
		float velY = row.ySpeed;
		ProjectileEntity p = new ProjectileEntity(q, x, y, hit, delay, velX, velY);
		p.setProgressActive(fluid);
		p.setHighlighted(shadow);
		p.setOffset(shadowOffsetX);
		p.setSpeed2(shadowOffsetY);
		p.setOriginY(yOffset);
		p.setBlocking(checkFloor);
		p.setIgnoreStop(piercing);
		p.setWidth(limitX);
		p.setHeight(limitY);
		p.setShader(getHitProperty().getShader());
		p.setColor(getHitProperty().getTint());
		getBattle().addObject(p, true);

		if (trace) {
			getBattle().addObject(new DampedFollower(p, 0, 10, 0.6f), true);
			getBattle().addObject(new DampedFollower(p, 0, 20, 0.3f), true);
		}
		return p;
	}

	@Override
	public void finish() {
		super.finish();
		getUser().setOriginX(0f);
	}

	public void hit(Object o) {
		if (o instanceof Point) {
			// A bare Point becomes a horizontal Shot fast enough to cross one panel every speed
			// seconds; with width 40 and speed 0.1 that is 400 per second.
			Point r = (Point) o;
			o = new ShootAttack.Shot(r.x, r.y,
					getField().getPanelWidth() / speed, 0f);
		}
		ShootAttack.Shot row = (Shot) o;
		shoot(row);
	}

	public void hitRow() {
		if (simultaneous) {
			for (Object o : attacks) {
				hit(o);
			}
		} else {
			// Without simultaneous, one row fires per shot and the rows are used in turn, wrapping
			// with the modulo; an empty list here throws.
			Object o = attacks.get(currentShot % attacks.size());
			hit(o);
		}
		playSound(shotSound);
	}

	public void resetShootTimer() {
		startup.toMin();
		knockBack.toMin();
		timer.toMin();
		// With no startup the animation starts right away; otherwise update starts it once startup
		// has run out.
		if (startup.getMax() == 0f) {
			attackAnimation();
			float time = timer.getMax() + getTimer();
			setAnimationDuration(time);
		}
	}

	public void shoot() {
		resetShootTimer();
		currentShot++;
	}

	public void shootAgain() {
		// currentShot is reset only if the gauge could pay, so a full new volley of shots follows.
		if (reduceGauge(repeatCost)) {
			currentShot = 0;
			shoot();
		}
	}

	@Override
	public void start() {
		super.start();
		// The bounded values are copied so this run's timers never change the shared configured
		// ones.
		knockBack = knockBack.copy();
		startup = startup.copy();
		timer = timer.copy();
		repeat = 0;
		shoot();
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (acceptsInput(event) && event.isDown()
				&& event.matches(getKeyCode())
				&& repeatCost >= 0 && !timer.atMax()) {
			repeat++;
			return true;
		}
		return false;
	}

	@Override
	public void update(float timeDelta) {
		// Shots wait until startup has run out; a zero startup skips the wait entirely.
		if (startup.getMax() == 0f || startup.atMax()) {
			if (!timer.atMax()) {
				timer.increase(timeDelta);
				if (timer.atMax()) {
					hitRow();
					knockBack.toMax();
					// Further rows fire until the shot count is reached, then a queued or held
					// press may buy another volley.
					if (currentShot < shots) {
						shoot();
					} else {
						// Holding the key counts as one queued repeat when no press was queued.
						if (repeat == 0 && repeatCost >= 0
								&& getKeyCode() != null
								&& getKeyCode().isPressed(getController())) {
							repeat++;
						}
						if (repeat > 0) {
							repeat--;
							shootAgain();
						}
					}
				}
			} else {
				// The base timer and the user's knockback recoil only run once the last shot is
				// fired.
				super.update(timeDelta);
				knockBack.decrease(timeDelta);
				// The recoil is cast to whole pixels and points away from the facing direction.
				getUser().setOriginX(((int) knockBack.getVal())
						* (getUser().isFlipped() ? 1 : -1));
			}
		} else {
			startup.increase(timeDelta);
			if (startup.atMax()) {
				attackAnimation();
				float time = timer.getMax() + getTimer();
				setAnimationDuration(time);
			}
		}
	}

	public void shoot(ShootAttack.Shot row) {
		boolean right = getUser().isFlipped();

		ProjectileEntity p = createShot(row, right);

		if (portalTime != -1) {
			BattlePortal portal = new BattlePortal(p,
					portalTime);
			portal.setTint(getHitProperty().getElement().getPortalColor());
			getBattle().addObject(portal, true);
		}

		if (explosionRadius != -1) {
			// A copy is scaled for the explosion so the projectile's own hit keeps full damage and
			// ailments.
			HitProperty property = getHitProperty().copy();
			property.setDamage((int) (property.getDamage() * explosionPower));
			property.setCrushPower((int) (property.getCrushPower() * explosionPower));
			if (explosionAilments <= 0) {
				property.getAilments().clear();
			} else {
				for (AilmentInflict a : property.getAilments()) {
					a.setIntensity(a.getIntensity() * explosionAilments);
				}
			}
			final int currentRadius = this.explosionRadius;
			HitAction explosion = Effects.createExplosion(right, currentRadius);
			// The explosion's hits are built from the landed hit, so it carries the scaled copy
			// while they are made, and then its own property again.
			p.getProgram().hitAction = hit -> {
				HitProperty own = hit.getProperty();
				hit.setProperty(property);
				explosion.onHit(hit);
				hit.setProperty(own);
			};
		}
	}

	public static class Shot {

		public float xSpeed = 400;
		public float ySpeed = 0;
		public int x;
		public int y;

		public Shot() {
		}

		public Shot(int x, int y, float xSpeed, float ySpeed) {
			this.x = x;
			this.y = y;
			this.xSpeed = xSpeed;
			this.ySpeed = ySpeed;
		}
	}
}
