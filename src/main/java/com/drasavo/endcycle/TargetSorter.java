/*
 * Sorts entities by the distance of their centers from a target, farthest first; seek stores the
 * target in a field, so one sorter must not serve two sorts at once.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Vector2;

import java.util.Comparator;

public class TargetSorter implements Comparator<BattleEntity>, SortingStrategy
{
	public BattleEntity target;

	public void setTarget(BattleEntity target)
	{
		this.target = target;
	}

	public final float distanceBetween(BattleEntity e1, BattleEntity e2)
	{
		return Vector2.dst(e1.getCenterX(), e1.getCenterY(), e2.getCenterX(), e2.getCenterY());
	}

	@Override
	public int compare(BattleEntity e1, BattleEntity e2)
	{
		final float distance2 = distanceBetween(e2, this.target);
		final float distance1 = distanceBetween(e1, this.target);

		// Example: distance 3 for e1 and 5 for e2 gives a positive result, placing e2 first.
		return Float.compare(distance2, distance1);
	}

	@Override
	public EntityList seek(EntityList entities, BattleEntity target)
	{
		setTarget(target);
		entities.sort(this);
		return entities;
	}
}
