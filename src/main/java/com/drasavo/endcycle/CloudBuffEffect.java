/*
 * Buff that lifts its host onto a floating cloud for its duration. apply spawns the cloud overlay
 * and registers itself as a move gate. update bobs the host and the cloud, and onEnd undoes all of
 * it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class CloudBuffEffect extends AilmentHolder implements ConditionList.TransientCondition {
	public OverlayEffect cloudParticle;

	public CloudBuffEffect() {
		super(3f);
		setEffectType(EffectType.BUFF);
	}

	@Override
	public void apply(BattleEntity source, BattleEntity host, float duration, float power) {
		super.apply(source, host, duration, power);
		// The timer is dropped to its minimum if any component is a BattleDelegate; repeating this
		// for further matches changes nothing.
		for (SkillListener sk : host.getComponents()) {
			if (sk instanceof BattleDelegate) {
				getTimer().toMin();
			}
		}
		cloudParticle = new OverlayEffect(host, Drawables.Cloud.get(),false);
		cloudParticle.setAddComparisonKey(1f);
		host.getBattle().addObject(cloudParticle, true);
		// While registered, test reports true until the effect expires.
		host.getMoveGate().add((EntityPredicate) this);
	}

	@Override
	public void onEnd() {
		super.onEnd();
		// Resets the elevation and shadow set by update, then removes the cloud and the gate
		// entry.
		getTarget().setElevation(0);
		getTarget().setShadowHeight(0);
		getTarget().getBattle().removeObject(cloudParticle);
		getTarget().getMoveGate().remove(this);
	}

	@Override
	public boolean test(BattleEntity battleEntity) {
		return !isExpired();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Stays null until apply runs, so nothing is moved before then.
		if (cloudParticle != null) {
			getTarget().setElevation(Interpolations.triangleLerp(4,10,1));
			getTarget().setShadowHeight(getTarget().getElevation());
			// Keeps the cloud under the host as the host's elevation changes.
			cloudParticle.setY(getTarget().getElevation()-getTarget().getHeight()*.5f+3);
		}
	}
}
