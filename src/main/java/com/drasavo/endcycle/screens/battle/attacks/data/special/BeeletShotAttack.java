package com.drasavo.endcycle.screens.battle.attacks.data.special;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.ScreenUtils;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * An attack that launches the user across the screen like a projectile after a short wind-up,
 * and puts it back on the tile it started from once it has left the screen.
 */
public class BeeletShotAttack extends BattleAttack {
    /**
     * The speed of the projectile.
     */
    public static final float SPEED = 300;

    /**
     * The speed while winding up, moving slightly backwards.
     */
    public static final float WIND_UP = -8;
    // Multiplier for SPEED.
    public float speed = 1;
    /**
     * Starts at its minimum in start(); the shot only travels at full speed once this reaches its
     * maximum, so its length is the wind-up time.
     */
    public BoundedFloat flyTime = new BoundedFloat(.3f);

    // The last xTile known of.
    public int lastX;
    // The grid position the caster started from.
    public transient int xTile;
    // The grid position the caster started from.
    public transient int yTile;

    public BeeletShotAttack() {
        // The value passed up is taken by BattleAttack; its meaning is not visible from this
        // class.
        super(.2f);
    }

    @Override
    public void finish() {
        // Puts the user back on its starting tile first, so an attack that ends early never leaves
        // the user mid-flight or its tile reserved.
        resetPos();
        super.finish();
    }

    /**
     * Gets how fast the projectile should travel.
     *
     * @return The speed the projectile should move at.
     */
    public float getSpeed() {
        // Flipped users get a positive speed, which update() subtracts from x, so they move left;
        // unflipped users move right. During wind-up the negative value pushes them the other way.
        return (flyTime.atMax() ? speed * SPEED : WIND_UP) * (getUser().isFlipped() ? 1 : -1);
    }

    /**
     * @return If the user is outside of the visible screen.
     */
    public boolean outOfBounds() {
        // The camera offset is negated to get the world x of the screen's left edge; the right
        // edge is that plus the screen width.
        float limit = -getBattle().getCamera().getOffsetX();
        return getUser().getX() + getUser().getWidth() < limit || getUser().getX() > limit + ScreenUtils.getWidth();
    }

    /**
     * Resets to the grid pos the caster started from.
     */
    public void resetPos() {
        // -1 marks "already reset", so calling this from both update() and finish() releases and
        // moves only once.
        if (xTile != -1 && yTile != -1) {
            getField().placeUnitOnPanel(xTile, yTile, getUser());
            getUser().moveToGridCell(xTile, yTile);
            // Reset positions.
            xTile = -1;
            yTile = -1;
        }
    }

    @Override
    public void start() {
        super.start();
        // Fresh copy.
        flyTime = flyTime.copy();
        // Reset it so we 'wind-up'
        flyTime.toMin();
        // Store the x position of the entity we're changing further on
        xTile = getUser().getGridX();
        // Recorded before any movement so resetPos() can return the user to exactly this tile.
        yTile = getUser().getGridY();
        // Reserve the tile for us.
        getField().notifyPanel(xTile, yTile, getUser());
    }

    @Override
    public void update(float delta) {
        // Once the user has left the screen or been put back, only the base timer runs until the
        // attack ends.
        if (outOfBounds() || xTile == -1 || yTile == -1) {
            super.update(delta);
            return;
        }

        // If the user is not selectable, keep it on its tile.
        if (!getUser().isSelectable(false)) {
            // Snapping to the current tile stops the flight without ending the attack.
            getUser().moveToGridCell(getUser().getGridX(), getUser().getGridY());
            return;
        }

        // An effect is spawned once per new column crossed, and only after the wind-up; its
        // duration is the time needed to cross one tile at base SPEED.
        if (!flyTime.increase(delta) && getUser().getGridX() != lastX) {
            // Create an effect showing the damage field everywhere we cross.
            Effects.applyHit(getBattle(), Effects.builderFor(this)
                    .setXTile(this.lastX = getUser().getGridX())
                    .setYTile(getUser().getGridY())
                    .setDuration(getField().getPanelWidth() / SPEED).build());
        }

        getUser().setPosX(getUser().getPosX() - getSpeed() * delta);
        // The grid position must be refreshed after setX so the next frame's column check sees the
        // new tile.
        getUser().updateGridPosition();
        // If out of bounds move the entity off the grid again
        if (outOfBounds()) {
            resetPos();
        }
    }
}
