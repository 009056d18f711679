/*
 * An invisible, stationary, untargetable enemy that burns entities on a timer and powers up
 * delayed hits aimed at it. It registers as an event handler when attached to a battle and
 * unregisters on dispose. A delayed-hit event naming the gate is recorded, and when a projectile
 * from a recorded hit lands, the projectile is recoloured and the gate's element, source damage,
 * crush power and ailments are added to its hit property. While alive, each update gathers targets
 * with the gate's own test filter and burns those that are not guarding at every pulse.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class FireGate extends Enemy implements EventHandler, EntityFilter {
	public final EntityList targets = new EntityList();
	public final List<DelayedHit> delayedHits = new ArrayList<DelayedHit>();
	/**
	 * Pulse timer; the update loop treats a false result from increase as the moment to pulse,
	 * then empties the timer again.
	 */
	public BoundedFloat pulseTimer = new BoundedFloat(0.25f);
	public HitProperty burnEffect = new HitProperty();
	public HitProperty sourceEffect;
	
	public FireGate(ID owner, HitProperty sourceEffect, int col, Party party,
			int x, int y) {
		super("FireGate", owner, col, party, sourceEffect.getDamage(), x, y);
		setStationary(true);
		setHasGrid(false);
		setDrawables((Drawable[]) null);
		setHealthBarVisible(false);
		setTargetable(false);
		
		this.sourceEffect = sourceEffect;
		
		// The burn uses the source effect's owner, a fixed 25 damage and the gate's own element.
		this.burnEffect.setOwner(sourceEffect.getOwner());
		this.burnEffect.setDamage(25);
		this.burnEffect.setElement(this.getElement());
	}

	@Override
	public void attachToBattle(BattleScreen battle) {
		super.attachToBattle(battle);
		setOriginY(getOriginY() - 3f);
		battle.addListener((EventHandler) this);
	}
	
	public void copyEffectTo(HitProperty target) {
		if (target != null) {
			// Add this gate's element and bonuses to the hit.
			target.setElement(this.getElement());
			target.setShader(ShaderType.RECOLOR);
			// Bonuses add to what the hit already has, e.g. 40 damage plus a source of 30 gives
			// 70.
			target.setDamage(target.getDamage() + this.sourceEffect.getDamage());
			target.setCrushPower(target.getCrushPower() + this.sourceEffect.getCrushPower());
			target.getAilments().addAll(this.sourceEffect.getAilments());
		}
	}

	@Override
	public AilmentState inflictAilment(BattleEntity host, AilmentInflict a) {
		// The gate is immune to ailments.
		return null;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Runs after super.dispose(), so getBattle() must still return the battle at that point.
		getBattle().removeListener((EventHandler) this);
	}

	@Override
	public boolean canPlaceAt(int col, int row) {
		return !this.getField().isBlocked(col, row);
	}

	@Override
	public void handle(GameEvent event) {
		if (event.getType() == EventType.BATTLE_DELAYED_HIT
				&& event.getArgument(0) == this) {
			// Hits are recorded while the gate is alive, or while it is still fully opaque.
			if (isAlive() || getAlpha() == 1) {
				DelayedHit hit = (DelayedHit) event.getTrigger();
				// Duplicate events for the same hit are ignored, so a hit is recorded only once.
				if (!delayedHits.contains(hit)) {
					delayedHits.add(hit);
				}
			}
		} else if (event.getType() == EventType.BATTLE_SHOT_HIT) {
			if (event.getTrigger() instanceof ProjectileEntity) {
				ProjectileEntity pe = (ProjectileEntity) event.getTrigger();
				// remove returns true only for a recorded program, so each recorded hit is boosted
				// once and then forgotten.
				if (delayedHits.remove(pe.getProgram())) {
					pe.setShader(ShaderType.RECOLOR);
					pe.setColor(this.getElement().getColor());
					pe.getProgram().getHitEntities().removeValue(this, true);
					copyEffectTo(pe.getProgram().getProperty());
				}
			}
		}
	}

	@Override
	public boolean test(BattleEntity entity) {
		// Returns true for the gate itself and for any entity outside the gate's grid cell, so
		// only other entities on that cell return false.
		return entity == this || !entity.isInGridArea(getGridX(), getGridY());
	}
	
	@Override
	public void update(float dt) {
		super.update(dt);
		if (isAlive()) {
			targets.clear();
			getEntities().filterInto(targets, this);
			if (targets.size == 0) {
				// Keep the timer full so the first entity to step on the gate is hit at once.
				pulseTimer.toMax();
			} else {
				if (!pulseTimer.increase(dt)) {
					// It's time to pulse
					pulseTimer.toMin();
					for (BattleEntity u : targets) {
						// Temporary entities are never burned.
						if (u instanceof TempEntity) {
							boolean ownedByGrenade = ((TempEntity) u).getOwner() instanceof Grenade;
							continue;
						}
						if (!u.isGuarding()) {
							u.takeHit(burnEffect);
							// The gate loses a tenth of its max health for each entity it burns in
							// a pulse, so several occupants wear it down faster.
							damageUnlessBlocked(getMaxHealth() / 10);
						}
					}
				}
			}
		}
	}
}
