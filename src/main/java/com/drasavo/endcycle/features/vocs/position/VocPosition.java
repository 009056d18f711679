package com.drasavo.endcycle.features.vocs.position;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.BattleEntity;

import lombok.NoArgsConstructor;

@KeepClass
@NoArgsConstructor
public class VocPosition {
	/**
	 * Type of position relative to the target's X.
	 */
	public VocPositionType xType;
	/**
	 * Distance in terms of X that we should be at.
	 */
	public int xDistance;
	/**
	 * Type of position relative to the target's Y.
	 */
	public VocPositionType yType;
	/**
	 * Distance in terms of Y that we should be at
	 */
	public int yDistance;

	public VocPosition(VocPositionType xType, int xDistance, VocPositionType yType, int yDistance) {
		this.xType = xType;
		this.xDistance = xDistance;
		this.yType = yType;
		this.yDistance = yDistance;
	}

	/**
	 * Returns the signed grid offset still to move toward the target; 0 means the current distance
	 * already satisfies the rule or the type is null or IGNORE.
	 */
	public int getDistance(VocPositionType type, int desiredDistance, int ownGrid, int targetGrid) {
		final int dis = targetGrid - ownGrid;
		if (type != null) {
			switch (type) {
				case CLOSER: {
					// CLOSER means strictly under the distance, so the limit is one less, floored
					// at 0. Example: distance 3, own 0, target 5 gives dis 5, limit 2, result 3.
					desiredDistance = Math.max(desiredDistance - 1, 0);
					final int abs = Math.abs(dis);
					if (abs < desiredDistance)
						return 0;
					return dis - desiredDistance * Integer.signum(dis);
				}
				case EQUAL: {
					// EQUAL always returns an offset, zero only when exactly at the distance.
					// Example: own 1, target 4, distance 2 gives 3 - 2 = 1.
					return dis + (ownGrid < targetGrid ? -desiredDistance : desiredDistance);
				}
				case FURTHER: {
					// FURTHER means strictly over the distance, so the limit is one more; already
					// beyond it returns 0.
					desiredDistance++;
					final int abs = Math.abs(dis);
					if (abs > desiredDistance)
						return 0;
					return dis + (ownGrid < targetGrid ? -desiredDistance : desiredDistance);
				}
			}
		}
		return 0;
	}

	public int getX(BattleEntity voc, BattleEntity target) {
		return getDistance(xType, xDistance, voc.getGridX(), target.getGridX());
	}

	public int getY(BattleEntity voc, BattleEntity target) {
		return getDistance(yType, yDistance, voc.getGridY(), target.getGridY());
	}

	public boolean isIgnore() {
		// Both axes must be IGNORE; a single IGNORE axis only yields 0 on that axis.
		return xType == VocPositionType.IGNORE && yType == VocPositionType.IGNORE;
	}
}
