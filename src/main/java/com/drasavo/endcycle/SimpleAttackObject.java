/*
 * Places a drawable at the centre of one field tile when the object is added to a battle screen,
 * then advances a clock on every update and draws the drawable at that time minus the delay. It
 * sorts by its y position on layer 5 and never asks to be removed by itself.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.shaders.ShaderType;

/**
 * An attack's drawable standing on one tile of the field, drawn tinted by its color. Subclasses
 * give it behaviour; the hit property is null when it is rebuilt only to be shown (replays).
 */
public class SimpleAttackObject extends BaseScreenObject {
    public final DrawableState drawable;
    public final HitProperty hitProperty;
    public final int xTile;
    public final int yTile;
    public float posX;
    public float posY;
    /**
     * A copy of white, so changing this color in place never changes Color.WHITE.
     */
    public Color color = new Color(Color.WHITE);
    public ShaderType shader = ShaderType.DEFAULT;
    /**
     * Seconds the drawable's animation lags behind the object's time.
     */
    public float delay;
    /**
     * Seconds summed over all updates.
     */
    public float time;

    public SimpleAttackObject(DrawableState drawable, HitProperty hitProperty, int xTile, int yTile) {
        this.drawable = drawable;
        this.hitProperty = hitProperty;
        this.xTile = xTile;
        this.yTile = yTile;
    }

    /**
     * Places the object at the centre of its tile.
     */
    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        BattlePanelGrid field = getBattle().getField();
        // Example: with toScreenX giving 40 and a half panel width of 20, posX is 60; vertically
        // half the panel height is added to the tile's y the same way.
        posX = field.toScreenX(xTile) + field.getPanelHalfWidth();
        posY = field.toScreenY(yTile) + field.getPanelHeight() * 0.5f;
    }

    public BattleScreen getBattle() {
        return (BattleScreen) screen;
    }

    @Override
    public void update(float delta) {
        time += delta;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        // Draws at scale 1 with animation time time - delay; with a delay of 0.5 and time 0.2 the
        // drawable gets -0.3, so a delay holds the animation back.
        drawable.draw(batch, posX + offsetX, posY + offsetY, 1, 1, time - delay, 0, 0, color);
    }

    @Override
    public boolean remove() {
        // Never asks to be removed.
        return false;
    }

    @Override
    public byte getLayer() {
        return 5;
    }

    @Override
    public float getComparisonKey() {
        // Sorting by posY orders objects on the same layer by their vertical position.
        return posY;
    }

    public void addShader(ShaderType shader) {
        // Replaces the stored shader; only one is kept.
        this.shader = shader;
    }

    public ShaderType getShader() {
        return shader;
    }

    public DrawableState getDrawable() {
        return drawable;
    }

    public HitProperty getHitProperty() {
        return hitProperty;
    }

    public int getXTile() {
        return xTile;
    }

    public int getYTile() {
        return yTile;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        // Stores the given Color object itself, so later changes to that object change this
        // drawing.
        this.color = color;
    }

    public float getDelay() {
        return delay;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }
}
