/*
 * Moves a battle camera offset using two per-axis values, springX and springY, which follow either
 * the active entity or a locked-on point. toggleLockOn turns a lock on or off. Turning it on
 * computes the lock point from nearby ready targets, marks entities with an overlay and plays a
 * sound. update calls updateCamera before advancing both values. updateCamera sets their targets
 * and clears the lock when marked entities expire or the active entity leaves a window around the
 * point. computeTileY picks the vertical anchor, and the screen-element lifecycle calls are
 * forwarded to NotificationHooks.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.ScaleDownTransition;

import java.util.ArrayList;
import java.util.List;

public class LockOnTracker implements ScreenElement {
    public final BattleScreen owner;

    /**
     * Used two ways: briefly as the candidate list, then as the marked entities. updateCamera
     * prunes it each frame, and the lock ends when it becomes empty.
     */
    public List<BattleEntity> lockOnTargets = new ArrayList<>();
    /**
     * Null means no lock. Otherwise x is the midpoint of the targets and y comes from
     * computeTileY.
     */
    public Vector2 lockOnPosition;

    public NumberFormatter springX;
    public NumberFormatter springY;

    public LockOnTracker(BattleScreen owner) {
        this.owner = owner;

        springX = new NumberFormatter(800.0f);
        springY = new NumberFormatter(800.0f);

        resetCamera();
    }

    public BattleScreen getOwner() {
        return owner;
    }

    /**
     * Puts the lock point at the horizontal screen center. For example, with a screen width of 800
     * and a lock x of 1000, the result is 600.
     */
    public float getTargetX() {
        return lockOnPosition.x - ScreenUtils.getScreenWidth() * 0.5f;
    }

    /**
     * Shifts by a quarter of the screen height in portrait and a fifth otherwise. For example, a
     * landscape height of 600 and a lock y of 300 give 180.
     */
    public float getTargetY() {
        return lockOnPosition.y - ScreenUtils.getScreenHeight() * (ScreenUtils.isPortrait() ? 0.25f : 0.2f);
    }

    public float getHorizontalMargin() {
        return ScreenUtils.getScreenWidth() * 0.1f;
    }

    public float getOffsetX() {
        return -springX.getValue();
    }

    public float getOffsetY() {
        return -springY.getValue();
    }

    public boolean hasLockOn() {
        return lockOnPosition != null;
    }

    /**
     * Snaps both values first, so any interpolation in progress finishes before the lock state
     * changes.
     */
    public void toggleLockOn() {
        springX.snapToTarget();
        springY.snapToTarget();

        if (lockOnPosition == null) {
            lockOnTargets.clear();
            GameUtils.addNearbyTargets(owner, lockOnTargets);

            // Remove non-ready targets.
            for (int j = lockOnTargets.size() - 1; j >= 0; j--) {
                // Iterates backwards so that removals don't shift the indices still to be visited.
                if (!lockOnTargets.get(j).isReady()) {
                    lockOnTargets.remove(j);
                }
            }

            // Find the center point between all eligible lock targets.
            if (lockOnTargets.size() > 1) {
                // Only runs with two or more ready targets. With one or none, the else branch
                // centers on the active entity instead.
                final BattleEntity lastTarget = lockOnTargets.get(0);
                float left = lastTarget.getPosX();
                float right = lastTarget.getPosX();
                float top = computeTileY(lastTarget);

                for (int i = 0; i < lockOnTargets.size(); i++) {
                    final BattleEntity target = lockOnTargets.get(i);
                    final float x = target.getPosX();
                    final float y = computeTileY(target);

                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    // top keeps the smallest anchor y. For example, targets at x 100 and 300 with
                    // anchors 50 and 80 give a lock point of (200, 50).
                    top = Math.min(top, y);
                }

                // Left is never greater than right, so the midpoint is left plus half the span.
                lockOnPosition = new Vector2(left + (right - left) * 0.5f, top);

                // Store our current position.
                final Vector2 currentPosition = new Vector2(springX.getValue(), springY.getValue());
                // Temporarily jump to the target position.
                springX.setTarget(getTargetX());
                springY.setTarget(getTargetY());

                // We know what the lock targets are, so we can repopulate
                // the list with all the entities to be marked.
                lockOnTargets.clear();

                // Rebuilds the list from all screen entities except the active one, keeping those
                // that are ready and in the battlefield. These, not just the nearby set, are what
                // updateCamera later checks for expiry.
                for (final BattleEntity entity : owner.getEntities()) {
                    if (entity == owner.getActiveEntity()) continue;
                    if (!entity.isReady()) continue;
                    if (!entity.isInBattleField()) continue;

                    // Create lock-on effect on this entity.
                    showLockMarker(entity);
                    // This affects camera.
                    lockOnTargets.add(entity);
                }

                // Restore the position we were at.
                springX.setTarget(currentPosition.x);
                springY.setTarget(currentPosition.y);
            } else if (owner.getActiveEntity() != null) {
                final BattleEntity active = owner.getActiveEntity();
                // If there is no active entity either, lockOnPosition stays null, yet the lock-on
                // sound below still plays.
                lockOnPosition = new Vector2(active.getPosX(), computeTileY(active));
                // Always apply lock effect on active entity.
                showLockMarker(active);
            }

            owner.playSound(Sounds.battle_ui_lockon);
        } else {
            // Turning the lock off only clears the point. The marked list is left as is and is
            // refilled on the next lock.
            lockOnPosition = null;
            owner.playSound(Sounds.battle_ui_lockoff);
        }
    }

    /**
     * updateCamera runs first so the snap lands on fresh targets rather than stale ones.
     */
    public void resetCamera() {
        updateCamera();

        // Skip any interpolation.
        springX.snapToTarget();
        springY.snapToTarget();
    }

    /**
     * Has three modes: with no field it does nothing; while running it follows the active entity
     * or the lock; otherwise it frames the whole panel grid.
     */
    public void updateCamera() {
        final BattlePanelGrid field = owner.getField();
        if (field == null) return;

        if (owner.isRunning()) {
            final BattleEntity active = owner.getActiveEntity();
            if (active == null) return;

            if (lockOnPosition == null) {
                // Target half screen offset, then adjust for direction active entity is facing.
                springX.setValue(active.getPosX() - 0.5f * ScreenUtils.getScreenWidth() + getHorizontalMargin() * (active.isFlipped() ? -1 : 1));
                // Shifts by 55% of the screen height in portrait and 40% otherwise.
                springY.setValue(active.getPosY() - ScreenUtils.getScreenHeight() * (ScreenUtils.isPortrait() ? 0.55f : 0.4f));
            } else {
                springX.setValue(getTargetX());
                springY.setValue(getTargetY());

                // Check area to determine if lock should expire.
                final float xWindow = ScreenUtils.getScreenWidth() * 0.45f;

                // Remove inactive lock targets.
                for (int i = lockOnTargets.size() - 1; i >= 0; i--) {
                    // An entity expires when it is no longer alive or its hit timer is exactly
                    // zero.
                    if (!lockOnTargets.get(i).isAlive() || lockOnTargets.get(i).getHitTimer() == 0.0f) {
                        lockOnTargets.remove(i);
                    }
                }

                // The lock ends when no targets remain, or when the active entity moves outside
                // the window. For example, a screen width of 1000 gives a window of 450; with a
                // lock x of 500 and the active entity at x 960, 960 - 450 = 510, which is greater
                // than 500, so the lock clears. The vertical test clears the lock when the active
                // y is below the lock y or exceeds it by more than 70% of the screen height.
                if (lockOnTargets.isEmpty() || active.getPosX() + xWindow < lockOnPosition.x ||
                        active.getPosX() - xWindow > lockOnPosition.x ||
                        active.getPosY() < lockOnPosition.y || active.getPosY() - ScreenUtils.getScreenHeight() * 0.7f > lockOnPosition.y) {
                    lockOnPosition = null;
                }
            }
        } else {
            // Centers the grid horizontally. For example, a screen width of 800 and six panels of
            // width 100 give -(800 - 600) / 2 = -100.
            springX.setValue(-(ScreenUtils.getScreenWidth() -
                    field.getWidth() * field.getPanelWidth()) * 0.5f);

            // A missing GameSettings instance is treated as the UI being shown.
            final boolean isHiddenUI = GameSettings.getInstance() != null && GameSettings.getInstance().isHideUI();
            if (ScreenUtils.isPortrait() && !isHiddenUI) {
                // For example, a field height of 3 gives (3 - 3) * 5 - 75 = -75.
                springY.setValue((field.getHeight() - 3) * 5.0f - 75.0f);
            } else {
                // Center onto the panel grid.
                springY.setValue(-ScreenUtils.getScreenHeight() * 0.5f + 15.0f + field.getHeight()
                        * field.getPanelHeight() * 0.5f);
            }
        }
    }

    @Override
    public void update(float delta) {
        // Targets are set before both values advance, so each step moves toward this frame's
        // targets.
        updateCamera();

        springX.update(delta);
        springY.update(delta);
    }

    public void nudgeX(float x) {
        // Adds to the current value and snaps, so the shift takes effect at once without
        // interpolation.
        springX.setValue(springX.getValue() + x);
        springX.snapToTarget();
    }

    public void nudgeY(float y) {
        springY.setValue(springY.getValue() + y);
        springY.snapToTarget();
    }

    /**
     * Sets both camera values and skips interpolation.
     */
    public void setOffset(float x, float y) {
        springX.setValue(x);
        springX.snapToTarget();
        springY.setValue(y);
        springY.snapToTarget();
    }

    /**
     * Scans rows of increasing y from the entity's row, up to five steps. The scan stops at the
     * first row where the entity's own column is invalid, or where a side column that is valid on
     * the entity's row becomes invalid. For example, for an entity at (3, 1) whose column is valid
     * on rows 1 and 2 only, the scan stops at dy = 2 and returns toScreenY(3).
     */
    public final float computeTileY(BattleEntity entity) {
        // Work down from active entity's current position.
        int endY = entity.getGridY();
        // Only expand so much.
        final int maxExpand = 5;

        // Try to find level, horizontal ground to anchor camera to.
        int dy = 0;
        while (dy < maxExpand) {
            // Stop at the first invalid panel below.
            if (!entity.getField().isValidPanel(entity.getGridX(), endY + dy)) {
                break;
            }
            // Stop where a neighbouring column ends.
            if (entity.getField().isValidPanel(entity.getGridX() - 1, entity.getGridY())
                    && !entity.getField().isValidPanel(entity.getGridX() - 1, endY + dy)) {
                break;
            }
            if (entity.getField().isValidPanel(entity.getGridX() + 1, entity.getGridY())
                    && !entity.getField().isValidPanel(entity.getGridX() + 1, endY + dy)) {
                break;
            }
            // The point is flat so we can try again one tile down.
            dy++;
        }

        // Failed to find level horizontal ground within the lock on range.
        if (dy == maxExpand) {
            // If no stop was found within five rows, a fixed offset of two rows is used instead.
            dy = 2;
        }

        return entity.getField().toScreenY(endY + dy);
    }

    public final void showLockMarker(BattleEntity entity) {
        // Each call adds a new overlay with a scale-down transition, so toggling again marks the
        // entities again.
        final OverlayEffect effect = new OverlayEffect(entity, Drawables.Locked_On.get(), true);
        effect.setTransition(new ScaleDownTransition());
        owner.addObject(effect, true);
    }

    @Override
    public boolean remove() {
        // Always reports false.
        return false;
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        // This and the remaining lifecycle methods pass this tracker to the NotificationHooks
        // method of the same name.
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    @Override
    public void show(BaseScreen screen) {
        NotificationHooks.show(this, screen);
    }

    @Override
    public void hide(BaseScreen screen) {
        NotificationHooks.hide(this, screen);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        NotificationHooks.draw(this, batch, x, y);
    }

    @Override
    public void init(BaseScreen screen) {
        NotificationHooks.init(this, screen);
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public byte getLayer() {
        return NotificationHooks.getLayer(this);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

}
