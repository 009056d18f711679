/*
 * Projectile that fades in over a start delay, then travels across the battle field and applies
 * its DelayedHit to the panels it crosses. While timer2 fills, alpha follows the timer's
 * percentage. After that, updateMovement moves it either freely by velocity or, when progress2 is
 * non-null, one panel at a time. Each tile walked is flickered through applyMove and hit through
 * hitTile until a blocked tile is reached. Stopping, blocking or reaching the edge of the
 * width/height range fades it out, and remove reports when it is gone. init must run with a
 * BattleScreen first, since only that sets field and battle.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.List;

/**
 * A projectile which moves across the battle field until it is stopped or blocked.
 */

public class ProjectileEntity extends SpriteEntity implements ShadowParams, Interactable
{
    /**
     * Horizontal shadow shift, mirrored by getShadowX when the sprite is flipped.
     */
    public float offset;
    /**
     * Used only for the shadow: it is the shadow elevation and is subtracted from the shadow Y.
     */
    public float speed;
    public int tileX, tileY;
    /**
     * Tile where init placed the projectile; the width and height range is measured from it.
     */
    public int originTileX, originTileY;
    /**
     * Both start at 0, and at 0 isBlockedAt reports every tile, the origin included, as blocked.
     */
    public int width, height;
    public BoundedFloat timer2;
    public DelayedHit program;
    public float velocityX, velocityY;
    public boolean blocking;
    public boolean ignoreStop;
    public boolean highlighted;
    /**
     * null selects free movement; a value selects panel stepping and holds the pixels travelled
     * into the current panel.
     */
    public Float progress2;

    public BattlePanelGrid field;
    public BattleScreen battle;

    public ProjectileEntity(Drawable drawable, float x, float y, DelayedHit program, float delay, float velX,
        float velY)
    {
        super(null, x, y);
        setLayer((byte) 5);

        setVelocityX(velX);
        setVelocityY(velY);

        this.program = program;
        // Start delay; movement begins only once this timer is at its max.
        timer2 = new BoundedFloat(delay);

        if(drawable != null)
        {
            PatchworkSprite patchwork = new SimplePatchwork(drawable);
            patchwork.setFrame(0);

            patchwork.setFrameIndex(0);
            setTimer(patchwork);
        }
    }

    public BoundedFloat getTimer2()
    {
        return timer2;
    }

    public BattlePanelGrid getField()
    {
        return field;
    }

    public DelayedHit getProgram()
    {
        return program;
    }

    public int getLimitX()
    {
        return width;
    }

    public int getLimitY()
    {
        return height;
    }

    public Float getProgress2()
    {
        return progress2;
    }

    public void setProgress(Float progress)
    {
        this.progress2 = progress;
    }

    public float getOffset()
    {
        return offset;
    }

    public final void applyMove(int tileX, int tileY)
    {
        // The flicker is marked for the program's party and lasts as long as the absolute value of
        // the program's delay.
        field.addFieldFlicker(program.getParty(), tileX, tileY, false, Math.abs(program.getDelay()), 0f);
    }

    public float getSpeed()
    {
        return speed;
    }

    public void setBlocking(boolean blocking)
    {
        this.blocking = blocking;
    }

    public float getVelocityX()
    {
        return velocityX;
    }

    public void setProgressActive(boolean providingProgress)
    {
        if(providingProgress)
        {
            this.progress2 = 0f;
            // Snaps to the current tile; before init this does nothing, since field is still null.
            refreshTile();
        }
        else
        {
            this.progress2 = null;
        }
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getTileX()
    {
        return field.toGridX(getPosX());
    }

    public void setIgnoreStop(boolean ignoreStop)
    {
        this.ignoreStop = ignoreStop;
    }

    public void setTilePosition(int tileX, int tileY)
    {
        setPosX(field.toScreenX((float) tileX) + field.getPanelHalfWidth());
        // x is the panel's left edge plus half its width, which is its centre; y sits on the
        // panel's label line.
        setPosY(field.toScreenY(tileY) + field.getPanelLabelY());
    }

    public float getVelocityY()
    {
        return velocityY;
    }

    public void setHighlighted(boolean highlight)
    {
        this.highlighted = highlight;
    }

    public int getTileY()
    {
        return field.toGridY(getPosY());
    }

    public boolean isStopped()
    {
        // program is checked first, so its other calls never run on null; with ignoreStop set,
        // having hit entities no longer stops the projectile.
        return program == null || (!ignoreStop && program.hasHitEntities()) || program.getProperty() == null;
    }

    public BattleScreen getBattle()
    {
        return battle;
    }

    @Override public float getComparisonKey()
    {
        final float shiftSize = 0.001f;
        float index = getPosX() * shiftSize;

        if(velocityX < 0f)
            index = -index;

        // A small x bias, negated for leftward motion, gives the projectile further along its
        // direction the larger key: y 100, label 20 and x 200 give 79.2 moving right and 78.8
        // moving left.
        return getPosY() - field.getPanelLabelY() - 1f + index;
    }

    public boolean isBlocking()
    {
        return blocking;
    }

    @Override public float getShadowAlpha()
    {
        return getAlpha();
    }

    @Override public float getShadowY()
    {
        return getPosY() + getOriginY() - speed;
    }

    public boolean isIgnoreStop()
    {
        return ignoreStop;
    }

    @Override
    public void init(BaseScreen transition)
    {
        super.init(transition);
        program.init(transition);

        if(transition instanceof BattleScreen)
        {
            this.battle = (BattleScreen) transition;
            field = battle.getField();

            originTileX = tileX = field.toGridX(getPosX());
            originTileY = tileY = field.toGridY(getPosY());

            setFlipX(velocityX < 0f);

            // updateTimer sets alpha from timer2 and, if the timer is already at its max, flickers
            // the start tile at once.
            updateTimer();
            this.refreshTile();
        }
    }

    public boolean hasMovedTiles()
    {
        // Looks 0.05 s ahead: at velocityX 200 that is 10 pixels, so fading begins just before the
        // projectile leaves its range.
        int nextTileX = field.toGridX(getPosX() + velocityX * 0.05f);
        int nextTileY = field.toGridY(getPosY() + velocityY * 0.05f);

        return Math.abs(originTileX - nextTileX) >= width || Math.abs(originTileY - nextTileY) >= height;
    }

    public void updateMovement(float delta)
    {
        // Both values are taken before this frame's motion, so the fade and the walk below use the
        // state from the start of the frame.
        boolean stopped = isStopped();
        boolean isBlocked = isBlockedAt(getTileX(), getTileY());

        if(progress2 == null)
        {
            if(!isBlocked)
            {
                // In free mode the tile hit is the one stored last frame, before the position
                // advances.
                hitTile(tileX, tileY);
            }

            setPosX(getPosX() + velocityX * delta);
            setPosY(getPosY() + velocityY * delta);
        }
        else if(!stopped)
        {
            // Stepping uses only |velocityX|, even when the projectile also moves vertically.
            progress2 += Math.abs(velocityX) * delta;

            if(progress2 >= field.getPanelWidth())
            {
                advanceTile();
                // The remainder carries over: with a panel width of 40, progress 35, |velocityX|
                // 120 and delta 0.05, progress reaches 41, one step is taken and 1 pixel is kept.
                progress2 -= field.getPanelWidth();

                // The next tile is one panel in the sign of each velocity component; a zero
                // component leaves that axis unchanged.
                int nextTileX = tileX + (velocityX == 0.0f ? 0 : (velocityX > 0.0f ? 1 : -1));
                int nextTileY = tileY + (velocityY == 0.0f ? 0 : (velocityY > 0.0f ? 1 : -1));

                setTilePosition(nextTileX, nextTileY);
            }
        }

        // Stopped projectiles fade twice as fast: at delta 0.02 alpha drops 0.4 per frame instead
        // of 0.2.
        float scale = delta * (stopped ? 20f : 10f);

        if(stopped || isBlocked || hasMovedTiles())
        {
            setAlpha(Math.max(getAlpha() - scale, 0f));

            if(isBlocked)
            {
                // A blocked projectile also sinks, its origin Y lowered by ten times the fade
                // step.
                setOriginY(getOriginY() - (scale * 10f));
            }
        }

        int checkTileX = tileX;
        int checkTileY = tileY;

        tileX = getTileX();
        tileY = getTileY();

        // Walks from last frame's tile to the current one, one step per axis on each pass, so a
        // diagonal move steps both axes together. Each tile is flickered and hit until a blocked
        // tile ends the walk. If the tile did not change, the loop handles that single tile once.
        // stopped is not re-read here, but hitTile checks isStopped itself, so once a hit stops
        // the program the later tiles are only flickered.
        while(!stopped)
        {
            if(checkTileX != tileX)
            {
                checkTileX += tileX < checkTileX ? -1 : 1;
            }

            if(checkTileY != tileY)
            {
                checkTileY += tileY < checkTileY ? -1 : 1;
            }

            if(isBlockedAt(checkTileX, checkTileY))
            { break; }

            applyMove(checkTileX, checkTileY);
            hitTile(checkTileX, checkTileY);

            if(checkTileX == tileX && checkTileY == tileY)
            { break; }
        }
    }

    /**
     * Flags the panel being left for the program's hit delay, as a step to the next panel begins.
     */
    public void advanceTile()
    {
        applyMove(tileX, tileY);
    }

    public void refreshTile()
    {
        if(progress2 == null || field == null)
        {
            return;
        }

        setTilePosition(tileX, tileY);
    }

    public void setOffset(float offset)
    { this.offset = offset; }

    public void updateTimer()
    {
        if(timer2.atMax())
        {
            applyMove(field.toGridX(getPosX()), field.toGridY(getPosY()));
        }

        setAlpha(timer2.getPercentage());
    }

    public void setSpeed2(float speed)
    { this.speed = speed; }

    public void setVelocityX(float velX)
    {
        this.velocityX = velX;
    }

    public void setVelocityY(float velY)
    {
        this.velocityY = velY;
    }

    @Override
    public boolean remove()
    {
        // On a blocked tile a stepping projectile is removed at once, and a free one only when
        // fully faded.
        if(isBlockedAt(getTileX(), getTileY()))
        { return progress2 != null || getAlpha() == 0f; }

        // Otherwise the projectile must be both stopped and fully transparent.
        return isStopped() && getAlpha() == 0f;
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);

        // While the delay runs, alpha ramps with the timer; movement starts on the frame after the
        // timer reaches its max.
        if(!timer2.atMax())
        {
            timer2.increase(delta);
            updateTimer();
        }
        else
        {
            updateMovement(delta);
        }
    }

    @Override
    public void drawScaled(DrawBatch batch, float x, float y, float width, float height)
    {
        // The shadow is drawn before the sprite so it lies underneath.
        if(highlighted)
        { ShadowRenderer.drawShadow(batch, x, y, this); }

        super.drawScaled(batch, x, y, width, height);
    }

    @Override public List<DrawableState> getStates()
    { return VocStateAccessors.getItems(this); }

    @Override public float getShadowElevation()
    { return speed; }

    public void setWidth(int width)
    { this.width = width; }

    @Override
    public float getShadowX()
    {
        return getPosX() + getOriginX() + (isFlipX() ? -offset : offset);
    }

    public void hitTile(int tileX, int tileY)
    {
        if(isStopped())
        { return; }

        program.setTile(tileX, tileY);
        EntityList hit = program.findTargets();

        // The panel effect, the hits and the BATTLE_SHOT_HIT event, with this projectile as
        // trigger, happen only when findTargets returns someone. The hit action additionally needs
        // the program's hit-entity list to be non-empty.
        if(hit.size > 0)
        {
            program.applyPanelEffect();
            program.triggerHits(hit);
            getBattle().post(EventType.BATTLE_SHOT_HIT, this);

            if(program.getHitEntities().size > 0)
            { program.runHitAction(); }
        }
    }

    @Override public boolean isInRange(BattleEntity entity, int x, int y)
    {
        // width / 2 uses integer division and takes the sign of the velocity: width 5 moving left
        // gives -2.
        int width = this.width / 2 * (int) Math.signum(velocityX);
        // Ceiling of velocityX over the panel width: 120 px/s over 40-pixel panels gives 3.
        int dist = MathUtils.ceil(velocityX / getField().getPanelWidth());

        // The larger value picks the far end. Width 6 gives 3, which is not above 3, so the end is
        // originTileX + 3; width 8 gives 4, so the end is tileX + 3. The range then spans tileX to
        // that end on row tileY.
        if(Math.abs(width) > Math.abs(dist))
        { width = tileX; }
        else
        { dist = originTileX; }

        dist += width;

        return y == tileY && Math.min(tileX, dist) <= x && x <= Math.max(tileX, dist);
    }

    public boolean isBlockedAt(int tileX, int tileY)
    {
        // A blocking projectile treats every panel the field reports as unoccupied as blocked;
        // with width 3, only columns within two of the origin column stay open.
        if(blocking && !field.isPanelOccupied(tileX, tileY))
        { return true; }

        // Tiles outside the range spanned from the origin tile count as blocked
        return Math.abs(originTileX - tileX) >= width || Math.abs(originTileY - tileY) >= height;
    }

    @Override
    public boolean isFinished(BattleEntity entity)
    {
        // Allies and spent projectiles are not interacted with
        return program == null || program.getParty() == entity.getParty() || remove();
    }
}
