package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;

/**
 * Manages the effects of flinch over time.
 */
public class FlinchEffect extends AilmentHolder implements ConditionList.TransientCondition
{
	/**
	 * Default duration of 0.3.
	 */
	public FlinchEffect()
	{
		super(0.3f);
	}

	/**
	 * Non-positive delta does nothing. Otherwise the target plays its flinch animation, which is
	 * restarted and stretched over the flinch time when the target has one.
	 */
	@Override
	public void setIntensity(float delta)
	{
		if (delta > 0)
		{
			super.setIntensity(delta);
			final BattleEntity affected = getTarget();
			if (affected != null)
			{
				affected.setState(BattlePatchworkState.FLINCH);
				if (affected.hasState(BattlePatchworkState.FLINCH))
				{
					affected.resetAnimation();
					affected.setSpeed(delta);
				}
			}
		}
	}

	@Override
	public float getMaxDuration()
	{
		return getTimer().getMax();
	}

	/**
	 * The condition holds while the flinch lasts.
	 */
	@Override
	public boolean test(BattleEntity entity)
	{
		return !isExpired();
	}

	@Override
	public void apply(BattleEntity source, BattleEntity target, float duration, float delta)
	{
		float time = 0.0f;

		if (target.isActive() && (target.getCurrentAttack() == null || target.getCurrentAttack().isInterruptable()))
		{
			target.getActiveGate().add(this);
			target.clearActions();
			// Explicit duration wins, then delta, then the default. Targets that are inactive or
			// busy with an uninterruptable attack get time 0.
			time = duration <= 0 ? (delta <= 0 ? getDuration() : delta) : duration;
			BattleEntityData data = target.getData();
			target.playSound(data == null ? null : data.getHurtSound());
		}
		super.apply(source, target, time, delta);
	}
}
