/*
 * Attack button pinned 6 units from the screen's right edge, with a fixed 37-unit height, 33-unit
 * icon and a width of two icons.
 */
package com.drasavo.endcycle;

public class HudSlot extends BattleAttackButton {


    public HudSlot(VocHealthBar parent, BattleEntry header, int attackIndex) {
        super(parent, header, attackIndex);
    }

    @Override
    public float getWidth() {
        return getIconSize() * 2;
    }

    @Override
    public float getX() {
        return ScreenMetrics.getWidth() - 0 - 6 - getWidth();
    }

    @Override
    public float getY() {
        // Centres four button heights within the slot width, then steps down one height per attack
        // index, e.g. index 2 sits 74 units below that start.
        return ((GridPattern.getSlotWidth())-(getHeight() * 4))*.5f+getAttackIndex() * getHeight();
    }

    @Override
    public float getHeight() {
        return 37;
    }

    @Override
    public float getIconSize() {
        return 33;
    }

}
