/*
 * Battle-screen helpers for screen-space proximity and reward drops. Every area test reduces to
 * isWithinBounds, an open rectangle whose half-sizes are fractions of the fixed 416x234 camera.
 * addNearbyTargets centres that rectangle ahead of the active entity, and isInViewArea centres it
 * on the camera. dropRewards queues money and random unlocked voc or style entries on a
 * ShopSession.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.loot.MoneyLoot;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;

import java.util.List;

public final class GameUtils {
    public static final int CAMERA_WIDTH = 416;
    public static final int CAMERA_HEIGHT = 234;

    public static void addNearbyTargets(BattleScreen battleScreen, List<BattleEntity> targets) {
        final BattleEntity from = battleScreen.getActiveEntity();
        // With no active entity the offset is unused, and the null check inside the loop lets all
        // entities through.
        float xOffset = from == null ? 0 : from.getPosX() + battleScreen.getCamera2().getHorizontalMargin() * (from.isFlipped() ? -1 : 1);
        for (BattleEntity entity : battleScreen.getEntities()) {
            if (from != null) {
                // Half-sizes are 0.35 * 416 = 145.6 horizontally and 0.35 * 234 = 81.9 vertically
                // around that centre.
                if (!isWithinBounds(entity, xOffset, from.getPosY(), 0.35f, 0.35f)) {
                    continue;
                }
            }
            targets.add(entity);
        }

    }

    public static void addVocEntry(ShopSession looter) {
        // One random pick with no reroll: a locked voc yields nothing, so a call adds zero or one
        // entry.
        Voc voc = RandomUtils.random(VocRegistry.getVisibleVocs());
        if (!LockedContent.isVocLocked(voc)) {
            looter.addPendingItem(new VocEntry(voc));
        }
    }

    public static void addVocStyleEntry(ShopSession looter) {
        VocStyle voc = RandomUtils.random(VocStyleRegistry.getStyles());
        if (!LockedContent.isVocStyleLocked(voc)) {
            looter.addPendingItem(new VocStyleEntry(voc));
        }
    }

    public static boolean isInView(LockOnTracker camera, SpriteEntity obj) {
        if (camera == null) {
            return true;
        }
        // While the camera owner is not running, everything counts as visible; otherwise the
        // horizontal half-size of 0.5 * 416 = 208 spans the whole camera width.
        return !camera.getOwner().isRunning() || isInViewArea(camera, obj, 0.5f, 0.35f);
    }

    public static boolean isInViewArea(LockOnTracker camera, SpriteEntity obj, float withinBoundsX, float withinBoundsY) {
        if (camera == null) {
            return true;
        }
        // The centre is the camera's horizontal middle (416 / 2 = 208) and 65% down its height
        // (234 * 0.65 = 152.1), shifted by the negated camera offset.
        return GameUtils.isWithinBounds(obj, -camera.getOffsetX() + GameUtils.CAMERA_WIDTH / 2.0f, -camera.getOffsetY() + GameUtils.CAMERA_HEIGHT * 0.65f, withinBoundsX, withinBoundsY);
    }

    public static boolean isWithinBounds(SpriteEntity obj, float x, float y, float radiusFactorX, float radiusFactorY) {
        float radiusX = radiusFactorX * CAMERA_WIDTH;
        float radiusY = radiusFactorY * CAMERA_HEIGHT;
        // The comparisons are strict, so an object exactly on an edge is outside.
        return obj.getPosX() > x - radiusX && obj.getPosX() < x + radiusX
                && obj.getPosY() > y - radiusY && obj.getPosY() < y + radiusY;
    }

    public static void dropRewards(ShopSession looter, int dinero, boolean specialOnly) {
        if (looter != null) {
            // Zero or negative amounts add no money entry.
            if (dinero > 0)
                looter.addPendingItem(new MoneyLoot(dinero));
            if (specialOnly) {
                // Style entries: a 30% roll adds one, and only then a 20% roll adds a second, so
                // both appear with 0.3 * 0.2 = 6% chance.
                if (MathUtils.randomBoolean(0.3f)) {
                    GameUtils.addVocStyleEntry(looter);
                    if (MathUtils.randomBoolean(0.2f))
                        GameUtils.addVocStyleEntry(looter);
                }
                // Independent 40% roll for a voc entry, which may still be dropped by the lock
                // check.
                if (MathUtils.randomBoolean(0.4f)) {
                    GameUtils.addVocEntry(looter);
                    if (MathUtils.randomBoolean(0.2f))
                        GameUtils.addVocStyleEntry(looter);
                }
            }
        }
    }
}
