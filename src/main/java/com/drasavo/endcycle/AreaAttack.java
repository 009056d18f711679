/*
 * Declares an attack bar for an entity and its targets, at a fixed 120 by 50 size.
 */
package com.drasavo.endcycle;

public class AreaAttack extends VocBar {
    public AreaAttack(BattleEntity entity, VocSelector targets, float x, float y) {
        super(entity, targets, x,y,120,50,false);
    }
}
