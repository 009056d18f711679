/*
 * Supplies a speed value for a given battle entity.
 */
package com.drasavo.endcycle;

public interface SpeedProvider {

    double getSpeed(BattleEntity entity);

}
