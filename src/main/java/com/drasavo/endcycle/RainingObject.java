/*
 * A falling object aimed at one battle grid cell. After init with a BattleScreen, update advances
 * fallProgress up to the fall height; once fallProgress reports no increase, dropProgress runs
 * toward 1, or toward 5 if the cell is blocked, and speeds up each frame. Landing on a free cell
 * notifies the listener and adds a TempEntity there, after which an optional shrinkProgress fades
 * the sprite. The horizontal and vertical offsets shrink as dropProgress rises, and remove reports
 * done once the drop and the fade have both finished.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.List;

public class RainingObject implements ScreenElement, ShadowParams, Interactable {

    /**
     * Height below which the sprite is cut down on an unblocked cell and above which the shadow
     * stops rising.
     */
    public static final float PIERCE = 10;

    public final BoundedFloat fallProgress = new BoundedFloat().setSpeed(1);

    public final BoundedFloat dropProgress = new BoundedFloat(0, 1);
    public final DrawableState drawState;
    /**
     * Null when the constructor's shrinkMax is 0 or less; every use checks for null except
     * getShrinkMax.
     */
    public final BoundedFloat shrinkProgress;
    public final int column;
    public BattleScreen battle;
    public final ShaderStack shaderHolder = new ShaderStack();
    public final int row;
    public final float horizontalOffset;
    public final float verticalOffset;
    public final float dropSpeed;
    public float posX;
    public float posY;
    public boolean blocked;
    public SpawnListener listener;
    public Color tint;

    public RainingObject(Drawable drawable, int row, int column, float fallHeight, float dropSpeed, float shrinkMax, float horizontalOffset, float verticalOffset, SpawnListener listener) {
        super();
        drawState = new DrawableState(drawable);
        drawState.setHAlign(0);
        // Only a positive shrinkMax gets a fade, in seconds at BoundedFloat's default speed.
        shrinkProgress = shrinkMax > 0 ? new BoundedFloat(shrinkMax) : null;
        this.column = column;
        this.row = row;

        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;

        this.listener = listener;
        // Kept here and applied in init, because init resets dropProgress.
        this.dropSpeed = dropSpeed;
        fallProgress.setMax(fallHeight);
    }

    public void setTint(Color tint) {
        this.tint = tint;
    }

    public float getFallHeight() {
        return fallProgress.getMax();
    }

    @Override
    public List<DrawableState> getStates() {
        return ShadowRenderer.singletonOf(drawState);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (!blocked) {
            // The closer the object is to the ground, the more of it is cut: offsetY 4 gives a
            // reduction of 6, and any offsetY of 10 or more gives 0.
            final float pierceHeight = Math.max(0, PIERCE - getOffsetY());

            drawState.setReducedSize(-pierceHeight);
        }

        final float drawX = getDrawX() + x;
        final float drawY = getAnchorY() + y + getOffsetY();

        float animPercent = fallProgress.getPercentage();
        // Full size is reached halfway through the fall: at 25% the scale is 0.5, from 50% on it
        // is 1. A negative offset mirrors the sprite on that axis.
        float inflate = Math.min(1, 2 * animPercent);
        drawState.setScaleX(horizontalOffset > 0 ? inflate : -inflate);
        drawState.setScaleY(verticalOffset > 0 ? inflate : -inflate);

        if (shrinkProgress != null && !shrinkProgress.atMin()) {
            // While fading, alpha is the fall share times what is left of the fade: fully fallen
            // and 40% faded gives 0.6.
            drawState.setTintA(animPercent * (1 - shrinkProgress.getPercentage()));
        } else if (fallProgress.getMax() == 0) {
            // With no fall height the sprite fades in over the first fifth of the drop:
            // dropProgress 0.1 gives alpha 0.5.
            float animateBlinkMin = dropProgress.getVal() * 5;
            drawState.setTintA(Math.min(1, animateBlinkMin));
        }

        // The shadow is left out only once a blocked object has dropped past 1, where it sinks
        // below the cell.
        if (!blocked || dropProgress.getVal() < 1) {
            ShadowRenderer.drawShadow(batch, x, y, this);
        }
        // The shader covers the sprite only, not the shadow.
        shaderHolder.begin(batch);
        drawState.draw(batch, drawX, drawY, tint);
        shaderHolder.end(batch);

    }

    @Override
    public float getShadowX() {
        return getDrawX();
    }

    /**
     * Used for sorting.
     */
    @Override
    public float getComparisonKey() {
        return posY - 1;
    }

    @Override
    public byte getLayer() {
        // A blocked object that has dropped past 1 moves to layer 3; all others stay on 5.
        return (blocked && dropProgress.getVal() > 1) ? (byte) 3 : (byte) 5;
    }

    @Override
    public float getShadowY() {
        // The shadow follows the object down but never sits more than PIERCE above the anchor.
        return getAnchorY() + Math.min(getOffsetY(), PIERCE);
    }

    @Override
    public void init(BaseScreen screen) {
        // Screens other than BattleScreen leave battle null, and update then fails when it reaches
        // battle; remove reports done at once.
        if (screen instanceof BattleScreen) {
            // Both progress values restart at their minimum, so calling init again replays the
            // whole fall.
            fallProgress.toMin();

            dropProgress.toMin();
            dropProgress.setSpeed(dropSpeed);

            battle = (BattleScreen) screen;
            battle.playSound(Sounds.battle_programs_object_fall);
            computePosition();
            updateBlocked();
        }
    }

    @Override
    public float getShadowElevation() {
        return getOffsetY();
    }

    public float getDrawX() {
        // The sprite is shifted five units against the horizontal offset's side and then by the
        // remaining offset: horizontalOffset 20 at dropProgress 0 gives posX - 5 - 20.
        return posX - (horizontalOffset > 0 ? .5f : -.5f) * 10 - getOffsetX();
    }

    public float getAnchorY() {
        return posY + 5;
    }

    public DrawableState getDrawState() {
        return drawState;
    }

    public float getShrinkMax() {
        return shrinkProgress.getMax();
    }

    /**
     * Seconds the landed object fades out over; 0 when it has no fade, where getShrinkMax fails.
     */
    public float getFadeOut() {
        return shrinkProgress == null ? 0 : getShrinkMax();
    }

    public float getOffsetX() {
        // The offset falls linearly to zero at dropProgress 1; only a blocked object goes past 1,
        // where the sign flips, as dropProgress 3 gives -2 times the offset.
        return horizontalOffset * (1 - dropProgress.getVal());
    }

    public float getOffsetY() {
        return verticalOffset * (1 - dropProgress.getVal());
    }

    @Override
    public boolean remove() {
        if (battle != null) {
            // Done when the drop has reached its max and either there is no fade or the fade is
            // complete.
            return dropProgress.atMax() && (shrinkProgress == null || shrinkProgress.atMax());
        } else {
            return true;
        }
    }

    public ShaderType getShaderType() {
        return shaderHolder.getShader();
    }

    public float getDropSpeed() {
        return dropProgress.getSpeed();
    }

    public int getRow() {
        return row;
    }

    @Override
    public void update(float delta) {
        drawState.update(delta);
        // The drop advances only on frames where fallProgress reports no increase; on a frame
        // where it increases and reaches its max, the fall sound plays instead.
        if (!fallProgress.increase(delta)) {
            // the drop speeds up every frame
            dropProgress.setSpeed(dropProgress.getSpeed() * (1 + 2 * delta));
            if (dropProgress.increase(delta)) {
                // The listener and the TempEntity fire on the frame the drop reaches its max, and
                // only on a free cell; a blocked object lands silently.
                if (dropProgress.atMax()) {
                    if (!blocked) {
                        if (listener != null) {
                            listener.onResult(this);
                        }
                        battle.getEntities().add(new TempEntity(this, row, column));
                    }
                }
            } else {
                // The fade runs only once the drop has stopped increasing.
                if (shrinkProgress != null)
                    shrinkProgress.increase(delta);
            }
        } else if (fallProgress.atMax()) {
            battle.playSound(Sounds.battle_programs_ice_spear_fall);
        }
    }

    public int getColumn() {
        return column;
    }

    public Color getTint() {
        return tint;
    }

    public final void updateBlocked() {
        // The grid is asked about this object's row and column; a blocked cell gives the drop a
        // max of 5 so the sprite keeps sinking below the surface.
        if (!battle.getField().isBlocked(row, column)) {
            dropProgress.setMax(1);
            blocked = false;
        } else {
            dropProgress.setMax(5);
            blocked = true;
        }
    }

    public final void computePosition() {
        // Screen x comes from the row plus half a panel width, and screen y from the column, so
        // the object sits at the middle of its panel horizontally.
        posX = battle.getField().toScreenX(row) + battle.getField().getPanelHalfWidth();
        posY = battle.getField().toScreenY(column);
    }

    public BattleScreen getBattle() {
        return battle;
    }

    public void setShader(ShaderType shader) {
        shaderHolder.set(BaseScreen.getAssets(), shader);
    }

    @Override
    public boolean isInRange(BattleEntity entity, int row, int column) {
        // Only the exact cell matches; the entity is not looked at.
        return row == this.row && column == this.column;
    }

    @Override
    public boolean isFinished(BattleEntity except) {
        // Same result as remove; the entity passed in is not used.
        return remove();
    }

    @Override
    public float getScaleX() {
        return VocStateAccessors.getScale(this);
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    @Override
    public float getScaleY() {
        return VocStateAccessors.getRotation(this);
    }

    @Override
    public boolean isFlipX() {
        return VocStateAccessors.isVisible(this);
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public float getShadowAlpha() {
        return VocStateAccessors.getSpeed(this);
    }

    @Override
    public void hide(BaseScreen screen) {
        NotificationHooks.hide(this, screen);
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

    @Override
    public boolean isFlipY() {
        return VocStateAccessors.isEnabled(this);
    }

    @Override
    public PatchworkSprite getTimer() {
        return VocStateAccessors.getPack(this);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen screen) {
        NotificationHooks.show(this, screen);
    }
}
