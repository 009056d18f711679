/*
 * Runs a melee combo in which each press of an attack key buys one more slash, and the last slash
 * strikes three rows harder. start fills the gauge and queues the first slash. triggerButton
 * queues later presses. update waits out the gap between slashes, then calls attackRandomArea,
 * which picks rows and effects and calls hitRow for each row. The fields attacks, bufferedAttack
 * and lastAttack are shared between update and attackRandomArea, and update sets lastAttack before
 * it calls attackRandomArea.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.BuffVisualEffect;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.StringDisplay;
import com.drasavo.endcycle.TextFactory;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class FlurryAttack extends BattleAttack {
	// Number of hits after which the charge-up effect is shown
	public static final int UNTIL_BANG = 4;
	
	
	public DrawableId hitDrawable = new DrawableId(Drawables.sword_slash_1.getId(), 2f, 0.5f, new Color(Color.WHITE));
	
	/**
	 * Gauge spent by each slash after the first; start first raises the gauge by 1 minus this, 0.8
	 * by default.
	 */
	public float attackCost = 0.2f;
	/**
	 * Minimum seconds between slashes; update does nothing else while this timer counts down.
	 */
	public float attackTimer = 0.15f;
	public SoundInfo normalHit = Sounds.battle_programs_sword_1.get();
	public SoundInfo finalHit = Sounds.battle_programs_sword_1.get();
	
	public transient boolean bufferedAttack;
	public transient boolean lastAttack;
	/**
	 * Set at start when the user has the BERSERK ailment; it makes every slash spawn floating
	 * text.
	 */
	public transient boolean shout;
	public transient BoundedFloat attack;
	
	/**
	 * Slashes made so far; its parity chooses the rows and it decides when the charge-up effect
	 * shows.
	 */
	public transient int attacks;
	
	public FlurryAttack() {
		super(0.1f);
		setLocksControls(true);
	}
	
	public boolean hitAble() {
		// The first slash is free; the 0.01 slack lets a progress of 0.195 pass for a cost of 0.2.
		return attacks == 0 || getGaugeProgress() + 0.01 >= attackCost;
	}
	
	@Override
	public void start() {
		super.start();
		increaseGauge(1.0 - attackCost);
		attack = new BoundedFloat(attackTimer);
		// Queued so the first update past the timer slashes without a key press.
		bufferedAttack = true;
		lastAttack = false;
		shout = getUser().getAilments().getAilment(AilmentType.BERSERK) != null;
	}
	
	@Override
	public boolean triggerButton(InputEvent event) {
		if (acceptsInput(event)) {
			if (event.matchesKey(KeyCode.BATTLE_ATTACK_1) ||
					event.matchesKey(KeyCode.BATTLE_ATTACK_2) ||
					event.matchesKey(KeyCode.BATTLE_ATTACK_3) ||
					event.matchesKey(KeyCode.BATTLE_ATTACK_4)) {
				// Only presses queue a slash, but releases of the same keys are still consumed.
				if (event.isPressed()) {
					bufferedAttack = true;
				}
				return true;
			} else if (event.matchesKey(KeyCode.BATTLE_TURN)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void update(float delta) {
		if (attack.decrease(delta)) {
			return;
		}
		if (!bufferedAttack) {
			// Holding the attack key counts as a queued press.
			bufferedAttack = getKeyCode() != null && getKeyCode().isPressed(getController());
		}
		if (!lastAttack && (bufferedAttack && hitAble() || attacks > UNTIL_BANG)) {
			attack.toMax();
			// The slash is final when nothing was queued or the gauge can't pay; this also covers
			// the forced slash after UNTIL_BANG.
			lastAttack = !bufferedAttack || !hitAble();
			attackRandomArea();
			if (attacks > 0) {
				reduceGauge(attackCost);
			}
			attacks++;
			// The base timer restarts to the full duration after each slash.
			setTimer(getDuration());
			bufferedAttack = false;
		} else {
			super.update(delta);
		}
	}
	
	public void attackRandomArea() {
		if (lastAttack) {
			playSound(finalHit);
			attackAnimation();
			setAnimationDuration(0.2f);
			getBattle().shake(2, 2, 0.5f);
			HitProperty hitProperty = getHitProperty();
			// The finisher changes the shared hit property in place: damage is doubled and crush
			// power is multiplied by four.
			hitProperty.setDamage(hitProperty.getDamage() * 2);
			hitProperty.setCrushPower(hitProperty.getCrushPower() * 4);
			hitRow(-1);
			hitRow(0);
			hitRow(1);
		} else {
			playSound(normalHit);
			// This runs on the fifth slash, attacks being 4, before update increments the count.
			if (!lastAttack && attacks == UNTIL_BANG) {
				ParticleEffect.attachTo(new BuffVisualEffect(getHitProperty().getElement().getPortalColor()), getUser());
			}
			attackAnimation();
			setAnimationDuration(0.2f);
			// Even counts hit the centre row; odd counts hit the rows above and below.
			if (attacks % 2 == 0) {
				hitRow(0);
			} else {
				hitRow(-1);
				hitRow(1);
			}
		}
		if (shout) {
			// Finisher text sits centred 15 units above the head at double scale; other text gets
			// a random offset.
			float x = lastAttack ? 0 : MathUtils.random(-15, 15);
			float y = lastAttack ? -15 : MathUtils.random(-10, 0);
			StringDisplay text = TextFactory.create(getParty() == Party.FRIENDLY ? "ORA!" : "MUDA!",
					getUser().getX() + x, getUser().getY() + getUser().getHeight() + y, 0.5f);
			if (lastAttack) {
				text.setXScale(2f);
				text.setYScale(2f);
			}
			getBattle().addObject(text, true);
		}
	}
	
	// Hits the tiles one and two steps ahead in the given row, sharing one hit list
	private void hitRow(final int yOffset) {
		// The nearer tile is hit at once, the farther one 0.05 s later.
		int xTile = getXTile();
		int yTile = getYTile();
		int turn = getTurn();
		EntityList entities = new EntityList();
		BattleScreen battle = getBattle();
		Effects.applyHit(battle, Effects.builderFor(this).setXTile(xTile + turn).setYTile(yTile + yOffset)
				.setHitEntities(entities)
				.setDuration(0.1f).build());
		Effects.applyHit(getBattle(), Effects.builderFor(this).setXTile(xTile + turn * 2).setYTile(yTile + yOffset)
				.setHitEntities(entities)
				.setDelay(0.05f).setDuration(0.1f).build());
		Drawable drawable = hitDrawable.create();
		// The slash sprite is centred on the user's panel and shifted 1.2 panel widths in the
		// direction the user faces.
		float x = getField().toScreenX(xTile) + getField().getPanelWidth() * 0.5f + getField().getPanelWidth() * 1.2f * turn;
		float y = getField().toScreenY(yTile + yOffset) + 15;
		ParticleSprite particle = new ParticleSprite(drawable, x, y, 0,
				15, 0, 0);
		particle.setColor(getHitProperty().getTint());
		particle.setShader(getHitProperty().resolveShader());
		particle.setFlipX(getUser().isFlipped());
		getBattle().addObject(particle, true);
	}
}
