/*
 * Tracks one ailment's lifetime. apply records who inflicted the ailment and who carries it, fills
 * the timer and sets the intensity. update drains the timer at getSpeed and calls end once the
 * timer is empty. end runs onEnd at most once, until activate clears the ended flag again.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * One ailment on one battle entity (built by {@link com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType}).
 * Its timer starts full at the duration and runs down; the ailment has expired when it is empty.
 * Subclasses react in {@link #apply}, {@link #setIntensity} and {@link #onEnd}.
 */
public abstract class AilmentHolder {
    /**
     * The duration used when an inflict gives none; 0 ends the ailment right after it is applied.
     */
    public final float duration;
    public final BoundedFloat timer;
    /**
     * Who inflicted the ailment; may be null.
     */
    public BattleEntity owner;
    /**
     * Who carries the ailment.
     */
    public BattleEntity target;
    public float intensity;
    public EffectType effect = EffectType.NEUTRAL;
    public boolean ended;

    public AilmentHolder(float duration) {
        this.duration = duration;
        this.timer = new BoundedFloat(0, duration, 1, true);
    }

    /**
     * Puts the ailment on the target: the timer is filled to the duration (the default one when
     * the given one is 0 or less), then the intensity is set.
     */
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        setOwner(source);
        setTarget(target);
        // Example: with a default of 5, a duration of 0 gives 5 and a duration of 3 gives 3; the
        // default itself never changes.
        timer.setMax(duration <= 0 ? this.duration : duration);
        timer.toMax();
        // Set last, so an overriding setIntensity already sees the owner, the target and a full
        // timer.
        setIntensity(intensity);
    }

    /**
     * Runs the timer down at {@link #getSpeed()} and ends the ailment once it has expired.
     */
    public void update(float delta) {
        if (!ended) {
            // A subclass returning 2 from getSpeed drains a 3-second timer in 1.5 seconds.
            timer.decrease(delta * getSpeed());
            if (isExpired()) {
                end();
            }
        }
    }

    public float getSpeed() {
        return 1;
    }

    public boolean isExpired() {
        return timer.atMin();
    }

    /**
     * Ends the ailment now; {@link #onEnd} runs once.
     */
    public void end() {
        if (!ended) {
            ended = true;
            // The timer is emptied even when the ailment ends early, so isExpired holds
            // afterwards.
            timer.toMin();
            onEnd();
        }
    }

    /**
     * The ailment has ended; undo what {@link #apply} did to the target.
     */
    public void onEnd() {
    }

    /**
     * The ailment joined its target's list.
     */
    public void activate() {
        ended = false;
    }

    /**
     * The ailment left its target's list; one still running is ended.
     */
    public void deactivate() {
        end();
    }

    /**
     * Fills the timer again to its current maximum.
     */
    public void resetTimer() {
        // Uses the max set by the last apply, not the default. It does not clear ended, so an
        // ended ailment stays stopped until activate.
        timer.toMax();
    }

    public BoundedFloat getTimer() {
        return timer;
    }

    /**
     * The max set by the last apply, whereas getDuration returns the default.
     */
    public float getMaxDuration() {
        return timer.getMax();
    }

    public float getDuration() {
        return duration;
    }

    public BattleEntity getOwner() {
        return owner;
    }

    public void setOwner(BattleEntity owner) {
        this.owner = owner;
    }

    public BattleEntity getTarget() {
        return target;
    }

    public void setTarget(BattleEntity target) {
        this.target = target;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public EffectType getEffect() {
        return effect;
    }

    public void setEffectType(EffectType effect) {
        this.effect = effect;
    }
}
