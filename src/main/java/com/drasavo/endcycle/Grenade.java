/*
 * A thrown projectile that flies from its spawn point to a target panel while progress3 climbs
 * from 0 to 1 at speed per second. init, given a BattleScreen, records the start point, computes
 * the travel to the panel, flickers that panel and plays the throw sound. update advances
 * progress3, adds one TempEntity past 0.8, calls the listener once at 1, and drives tint-triggered
 * shakes and optional sparks. updateVisuals turns progress into position, scale and lift, where
 * the lift is stored as originY. update, getComparisonKey and getShadowY read battle, so init must
 * have run with a BattleScreen first.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.List;

public class Grenade extends SpriteEntity implements ShadowParams, Interactable {

    /**
     * Start point captured in init, plus the offset from it to the target panel.
     */
    public float posX2, posY2, travelX, travelY;
    public float speed;

    public Interpolation moveCurve = Interpolation.pow2Out;
    public Interpolation scaleCurve = moveCurve;
    public Interpolation bounceCurve = new Interpolation.BounceOut(3);
    /**
     * Fraction of the flight spent rising; the rest is the bounce down.
     */
    public float arcPoint = 0.3f;
    /**
     * Flight progress; it starts at 0 and stops advancing once it reaches 1, possibly overshooting
     * by the last step.
     */
    public float progress3;
    public Listener2 listener;
    public Party party;
    public BattleScreen battle;
    public int column, row;
    /**
     * Peak lift in pixels, applied through originY.
     */
    public static final float HEIGHT = 40f;

    public CountdownTimer colorTint = new CountdownTimer(0.58f, 0.85f, 1.0f);
    public BoundedFloat timer3;
    public java.util.List<DrawableId> drawables;
    public float offsetX, offsetY;
    public float impactShake;
    /**
     * paused blocks removal and the TempEntity step; landed keeps that TempEntity to a single add.
     */
    public boolean paused, landed;

    /**
     * Advanced by delta * speed in update, so its timing scales with flight speed.
     */
    public DelayedSound throwSound = new DelayedSound(Sounds.battle_programs_grenade_bounce.get(), 0.5f, 0.75f, 1.0f);

    public Grenade(PatchworkSprite sprite, float x, float y, int column, int row, float speed, Party party, Listener2 listener) {
        super(null, x, y);
        setTimer(sprite);
        setLayer((byte) 5);
        this.speed = speed;
        this.party = party;
        this.column = column;
        this.row = row;
        this.listener = listener;
    }

    public float getPosX2() {
        return posX2;
    }

    public float getPosY2() {
        return posY2;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getTimerMax() {
        return timer3 == null ? 0 : timer3.getMax();
    }

    public java.util.List<DrawableId> getDrawables() {
        return drawables;
    }

    @Override
    public PatchworkSprite setTimer(PatchworkSprite sprite) {
        // Shake strength follows sprite size: a sprite scaled to 40x20 gives 40 * 0.015 = 0.6. A
        // null sprite keeps the previous value.
        if (sprite != null)
            impactShake = Math.max(sprite.getScaledWidth(), sprite.getScaledHeight()) * 0.015f;
        super.setTimer(sprite);
        return sprite;
    }

    public Party getParty() {
        return party;
    }

    public SoundInfo getSoundInfo() {
        return throwSound.getSound();
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public float getSpeed() {
        return speed;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    @Override
    public float getShadowX() {
        return getPosX();
    }

    public void updateVisuals() {
        // Horizontal motion eases through moveCurve, while vertical motion is linear and reaches
        // the target row at progress 0.5.
        setPosX(posX2 + travelX * moveCurve.apply(progress3));
        setPosY(posY2 + travelY * Math.min(progress3 * 2.0f, 1.0f));

        // rises until arcPoint, then bounces back down
        float scaleProgress = Math.min(progress3, arcPoint) * (1.0f / arcPoint);
        // With the default arcPoint of 0.3, progress 0.15 gives scaleProgress 0.5, pow2Out gives 1
        // - 0.5^2 = 0.75, and the lift is 30.
        float reaction = scaleCurve.apply(scaleProgress);
        float scaler = reaction * HEIGHT;
        if (progress3 > arcPoint) {
            float scaleProgress2 = (progress3 - arcPoint) * (1.0f / (1.0f - arcPoint));
            // The bounce subtracts up to HEIGHT, so at progress 1 BounceOut reaches 1 and the lift
            // is 40 - 40 = 0, back on the ground.
            float reaction2 = bounceCurve.apply(scaleProgress2);
            float finalBounce = reaction2 * HEIGHT;
            scaler -= finalBounce;
        }

        // The scale at which the smaller side is 10 px; a 40x40 sprite gives 0.25, and a side of
        // 10 px or less skips scaling.
        float usualMin = Math.max(10.0f / getHeight(), 10.0f / getWidth());
        if (usualMin < 1) {
            // The sprite grows from that minimum to full size by progress (1 / 3) + 0.02, about
            // 0.35.
            float finalScale = MathUtils.clamp((progress3 - 0.02f) * 3f, usualMin, 1.0f);
            setScaleY(finalScale);
            setScaleX(finalScale);
            // Dividing by the scale keeps the lift at its full pixel value once scaling applies.
            setOriginY(scaler / finalScale);
        } else
            setOriginY(scaler);
    }

    @Override
    public float getComparisonKey() {
        // The depth-sort row advances five times as fast as the flight and reaches the target row
        // by progress 0.2.
        return posY2 + travelY * Math.min(progress3 * 5.0f, 1.0f) - battle.getField().getPanelLabelY() - 1.1f;
    }

    @Override
    public float getShadowAlpha() {
        return getAlpha();
    }

    @Override
    public float getShadowY() {
        float progress2 = Math.min(progress3 * 2.0f, 1.0f);
        // At progress 0 the shadow sits 1.5 label heights above the start point, and from progress
        // 0.5 on it sits at the target.
        return posY2 - (1.0f - progress2) * 1.5f * battle.getField().getPanelLabelY() + progress2 * travelY;
    }

    @Override
    public void init(BaseScreen transition) {
        super.init(transition);
        if (transition instanceof BattleScreen) {
            battle = (BattleScreen) transition;
            landed = false;
            BattlePanelGrid field = battle.getField();
            posX2 = getPosX();
            posY2 = getPosY();
            // The target is the panel's horizontal centre and its label height, measured from the
            // start point.
            travelX = field.toScreenX((float) column) + field.getPanelHalfWidth() - posX2;
            travelY = field.toScreenY(row) + field.getPanelLabelY() - posY2;
            if (party != null)
                field.addFieldFlicker(party, column, row, true, 1.0f / speed, 0.0f);
            transition.playSound(Sounds.battle_programs_object_throw);
            throwSound.setListener(transition);
        }
    }

    public void setPosX2(float posX2) {
        this.posX2 = posX2;
    }

    public void setPosY2(float posY2) {
        this.posY2 = posY2;
    }

    public void setSpeed3(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean remove() {
        // Stays in the battle until the flight completes, and longer while paused.
        return !paused && progress3 >= 1.0f;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Both the sound and the tint timer run at flight speed, so a faster throw triggers them
        // sooner.
        throwSound.advance(delta * speed);

        if (colorTint.update(delta * speed)) {
            if (impactShake > 0.2f) {
                // Each tint trigger shakes, then decays the strength by 0.8 until it drops to 0.2
                // or below: from 0.6 that gives five shakes (0.6, 0.48, 0.384, 0.307, 0.246).
                battle.shake(impactShake, impactShake, 0.5f * impactShake);
                impactShake *= 0.8f;
            }
        }

        if (progress3 < 1.0f) {
            // Progress keeps advancing while paused; pausing only holds back the TempEntity and
            // removal.
            progress3 += delta * speed;

            if (progress3 > 0.8f && !paused && !landed) {
                landed = true;
                battle.getEntities().add(new TempEntity(this, column, row));
            }
            // This sits inside the progress3 < 1 branch, so land fires only on the frame that
            // crosses 1.
            if (progress3 >= 1.0f) {
                if (listener != null)
                    listener.land(column, row);
            }
        }

        if (timer3 != null) {
            boolean result = timer3.increase(delta);
            if (!result) {
                // On rollover the timer restarts at a random 0 to 20% of its max, which varies the
                // gap between sparks.
                timer3.setVal(MathUtils.random(0.0f, timer3.getMax() * 0.2f));
                // Refreshes origin and scale first, so the spark starts at this frame's lifted
                // position.
                updateVisuals();
                Spark sparks = new Spark();
                sparks.setupSpark(drawables.get(MathUtils.random(0, drawables.size() - 1)).create(), 8.0f, offsetX, offsetY);
                sparks.setLayer(getLayer());
                sparks.setComparisonKey(getComparisonKey());
                // Subtracts the height lost to scaling so the spark starts at the shrunk sprite.
                float y = getPosY() + getOriginY() - (getHeight() - getHeight() * getScaleY());
                sparks.setOffset(getPosX() + getOriginX(), y);
                battle.addObject(sparks, true);
            }

        }
    }

    public void setMoveCurve(Interpolation moveCurve) {
        this.moveCurve = moveCurve;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public float getShadowElevation() {
        return getOriginY();
    }

    public void setDrawablesWithTimer(java.util.List<DrawableId> drawables, float offsetX, float offsetY, float countdown) {
        // A non-positive countdown or an empty list leaves timer3 null and sparks off; a non-empty
        // list also keeps the random index in update valid.
        if (countdown > 0 && drawables.size() > 0) {
            timer3 = new BoundedFloat(countdown);
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.drawables = drawables;
        }
    }

    public void playSound2(SoundInfo sound) {
        throwSound.setSound(sound);
    }

    public void addColorListener(CountdownTimer.TimerListener timer) {
        colorTint.setListener(timer);
    }

    @Override
    public void drawScaled(DrawBatch batch, float x, float y, float z, float aspectRatio) {
        // Visuals are recomputed on each draw, and the shadow gets the same scale-adjusted y as
        // the sprite.
        updateVisuals();
        y += 0.5f * (getHeight() - getHeight() * getScaleY());
        ShadowRenderer.drawShadow(batch, x, y, this);
        super.drawScaled(batch, x, y, z, aspectRatio);
    }

    @Override
    public boolean isInRange(BattleEntity battler, int column, int row) {
        // Panels count as threatened only after 70% of the flight, and the listener decides using
        // both the queried panel and the grenade's target.
        return progress3 > 0.7f && listener != null && listener.isBannedPanel(battler, column, row, this.column, this.row);
    }

    @Override
    public boolean isFinished(BattleEntity battler) {
        return remove();
    }

    @Override
    public java.util.List<DrawableState> getStates() {
        return VocStateAccessors.getItems(this);
    }

    /**
     * land runs once, with the target panel, when the flight completes; isBannedPanel backs
     * isInRange.
     */
    public interface Listener2 {
        void land(int column, int row);

        boolean isBannedPanel(BattleEntity battler, int column, int row, int grenadeColumn, int grenadeRow);
    }
}
