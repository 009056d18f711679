package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class CloudBuffEffect extends AilmentHolder implements MoveGate.TransientCondition {
	public OverlayEffect cloudParticle;

	public CloudBuffEffect() {
		super(3f);
		setEffectType(EffectType.BUFF);
	}

	@Override
	public void onInflict(BattleEntity source, BattleEntity host, float duration, float power) {
		super.onInflict(source, host, duration, power);
		for (SkillListener sk : host.getComponents()) {
			if (sk instanceof BattleDelegate) {
				getTimer().toMin();
			}
		}
		cloudParticle = new OverlayEffect(host, Drawables.Cloud.get(),false);
		cloudParticle.setAddComparisonKey(1f);
		host.getBattle().addObject(cloudParticle, true);
		host.getMoveGate().add((EntityCondition) this);
	}

	@Override
	public void onEnd() {
		super.onEnd();
		getHost().setElevation(0);
		getHost().setShadowHeight(0);
		getHost().getBattle().removeObject(cloudParticle);
		getHost().getMoveGate().remove(this);
	}

	@Override
	public boolean test(BattleEntity battleEntity) {
		return !isExpired();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (cloudParticle != null) {
			getHost().setElevation(Interpolations.triangleLerp(4,10,1));
			getHost().setShadowHeight(getHost().getElevation());
			cloudParticle.setY(getHost().getElevation()-getHost().getHeight()*.5f+3);
		}
	}
}
