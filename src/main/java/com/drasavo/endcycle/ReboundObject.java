/*
 * Moves a drawable around an ellipse measured in panel units, recomputing its position from
 * elapsed time on each update. That position drives both drawing and hits: the grid tile under the
 * ground point is scanned for targets, and hitEntities remembers who was struck until the turn
 * count changes. init must run before place or update, since both read field. deactivate or hide
 * sets active false, after which remove reports the object for removal.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * A sphere circling its parent's tile (or its start tile when it has no parent) radius tiles away;
 * one turn takes 2 / |speed| seconds and the sign of speed is the direction. Every entity of
 * another party on the tile under it is hit once per turn. Without a hit property (rebuilt for
 * online or replays) it only shows.
 */
public class ReboundObject extends BaseScreenObject {
    public static final Color SHADOW = new Color(0, 0, 0, 0.4f);

    public final BattleEntity parent;
    public final HitProperty hitProperty;
    public final DrawableState drawable;
    public final int xTile;
    public final int yTile;
    public final float yOffset;
    public final float speed;
    public final float radius;
    public final float timeOffset;
    public final boolean shadow;
    /**
     * Entities already hit during the current turn; emptied whenever turn changes.
     */
    public final EntityList hitEntities = new EntityList();
    public BattlePanelGrid field;
    public float time;
    /**
     * Number of the current turn, floor(|phase| / 2).
     */
    public int turn;
    public float drawX;
    public float drawY;
    public boolean active = true;

    public ReboundObject(BattleEntity parent, HitProperty hitProperty, DrawableState drawable, int xTile, int yTile,
                         float yOffset, float speed, float radius, float timeOffset, boolean shadow) {
        this.parent = parent;
        this.hitProperty = hitProperty;
        this.drawable = drawable;
        this.xTile = xTile;
        this.yTile = yTile;
        this.yOffset = yOffset;
        this.speed = speed;
        this.radius = radius;
        this.timeOffset = timeOffset;
        this.shadow = shadow;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Field has to be set before place uses its coordinate conversions.
        field = ((BattleScreen) screen).getField();
        place();
    }

    /**
     * Works out the draw position for the current time.
     */
    public void place() {
        float phase = timeOffset + time * speed;
        // Phase is counted in half-turns: the angle is π times phase, so phase grows by 2 per full
        // circle. Example: speed 0.5 adds 0.5 a second, giving one turn every 4 seconds.
        float angle = MathUtils.PI * phase;
        // Reading the parent's tile on every call makes the orbit follow it as it moves.
        int centerX = parent != null ? parent.getGridX() : xTile;
        int centerY = parent != null ? parent.getGridY() : yTile;
        // Tile center plus the orbit offset; x is scaled by panel width and y by panel height, so
        // the path is an ellipse when panels are not square.
        drawX = field.toScreenX(centerX) + field.getPanelHalfWidth() + MathUtils.cos(angle) * radius * field.getPanelWidth();
        drawY = field.toScreenY(centerY) + field.getPanelHeight() * 0.5f + MathUtils.sin(angle) * radius * field.getPanelHeight();
        // Clearing on a new turn lets every entity be hit once again.
        int newTurn = MathUtils.floor(Math.abs(phase) / 2f);
        if (newTurn != turn) {
            turn = newTurn;
            hitEntities.clear();
        }
    }

    @Override
    public void update(float delta) {
        if (!active) {
            return;
        }
        time += delta;
        place();
        if (hitProperty != null) {
            // The tile is found from the ground point; yOffset only raises the drawing.
            BattleFieldPanel panel = field.getPanel(field.toGridX(drawX), field.toGridY(drawY));
            if (panel != null) {
                // A sphere with no parent is neutral and hits entities of every party.
                Party party = parent != null ? parent.getParty() : Party.NEUTRAL;
                for (BattleEntity entity : panel.getUnits()) {
                    // An entity joins hitEntities only when takeHit returns true, so a refused hit
                    // is tried again on later frames.
                    if (entity != parent && (party == Party.NEUTRAL || entity.getParty() != party)
                            && !hitEntities.contains(entity, true) && entity.takeHit(hitProperty)) {
                        hitEntities.add(entity);
                    }
                }
            }
        }
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        if (shadow) {
            // The shadow sits at the ground point, tinted with SHADOW's 40% black; the sphere
            // itself is drawn yOffset higher.
            drawable.draw(batch, drawX + offsetX, drawY + offsetY, 1, 1, time, 0, 0, SHADOW);
        }
        drawable.draw(batch, drawX + offsetX, drawY + offsetY + yOffset, 1, 1, time, 0, 0, null);
    }

    public void deactivate() {
        active = false;
    }

    public void hide() {
        deactivate();
    }

    @Override
    public boolean remove() {
        // Inactive objects report themselves for removal.
        return !active;
    }

    @Override
    public byte getLayer() {
        return 5;
    }

    @Override
    public float getComparisonKey() {
        // drawY is the comparison key, so draw order follows the sphere's vertical screen
        // position.
        return drawY;
    }

    public BattleEntity getParent() {
        return parent;
    }

    public BattleEntity getOwner() {
        return parent;
    }

    public HitProperty getHitProperty() {
        return hitProperty;
    }

    public DrawableState getDrawable() {
        return drawable;
    }

    public int getXTile() {
        return xTile;
    }

    public int getYTile() {
        return yTile;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getSpeed() {
        return speed;
    }

    public float getRadius() {
        return radius;
    }

    public float getTimeOffset() {
        return timeOffset;
    }

    public boolean isShadow() {
        return shadow;
    }

    public boolean getShadow() {
        return shadow;
    }

    public boolean isActive() {
        return active;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }
}
