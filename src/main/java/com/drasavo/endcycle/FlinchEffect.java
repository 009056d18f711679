package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;

/**
 * Manages the effects of flinch over time.
 */
public class FlinchEffect extends AilmentHolder implements ConditionList.Condition
{
	/**
	 * Default duration of 0.3.
	 */
	public FlinchEffect()
	{
		super(0.3f);
	}

	/**
	 * Non-positive delta does nothing. Otherwise the target's hit property is set, and its timer
	 * and flinch time are reset only if takeHit accepts the flinch.
	 */
	@Override
	public void updateFlinch(float delta)
	{
		if (delta > 0)
		{
			markApplied();
			final BattleEntity affected = getTarget();
			if (affected != null)
			{
				affected.setHitProperty(BattlePatchworkState.FLINCH);
				if (affected.takeHit(BattlePatchworkState.FLINCH))
				{
					affected.restartTimer();
					affected.setFlinchTime(delta);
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
	 * The condition holds while no flinch is running, so a new one cannot stack on a running one.
	 */
	@Override
	public boolean test(BattleEntity entity)
	{
		return !isRunning();
	}

	@Override
	public void applyFlinch(BattleEntity source, BattleEntity target, float duration, float delta)
	{
		float time = 0.0f;

		if (target.isActive() && (target.getCurrentAttack() == null || target.getCurrentAttack().isInterruptable()))
		{
			target.getFlinchGate().apply(this);
			target.clearActions();
			// Explicit duration wins, then delta, then the default. Targets that are inactive or
			// busy with an uninterruptable attack get time 0.
			time = duration <= 0 ? (delta <= 0 ? getDefaultDuration() : delta) : duration;
			BattleEntityData data = target.getData();
			target.playSound(data == null ? null : data.getHurtSound());
		}
		super.applyFlinch(source, target, time, delta);
	}
}
