/*
 * addValue spends elapsed time first on any delay, then turns the rest into charge; applyCharge
 * and setValue take charge out or set it, and getState, getProgress and isReady read it back.
 */
package com.drasavo.endcycle;

/**
 * The charge of one voc slot of a battle entity. It fills from 0 to its maximum (1) over
 * {@link #rate} seconds of battle time; a full gauge is ready, and using the voc takes charge out
 * of it. A delay holds the filling back for a while.
 */
public class VocGauge {

    public enum State {
        CHARGING, DELAYED, READY
    }

    /**
     * The entity the gauge belongs to; not sent with copies.
     */
    public transient BattleEntity owner;
    /**
     * Kept between 0 and maxValue by increase and applyCharge; setValue stores any number as
     * given.
     */
    public double value;
    public double maxValue = 1;
    /**
     * Seconds it takes to fill the gauge from empty.
     */
    public double rate = 1.2;
    /**
     * Seconds left before the gauge fills again.
     */
    public double delay;

    /**
     * For Kryo.
     */
    public VocGauge() {
    }

    public VocGauge(BattleEntity owner) {
        this.owner = owner;
    }

    public VocGauge(BattleEntity owner, double value, double maxValue, double rate) {
        this.owner = owner;
        this.value = value;
        this.maxValue = maxValue;
        this.rate = rate;
    }

    /**
     * Fills the gauge for the time passed, after any delay has run out.
     */
    public void addValue(double delta) {
        if (delay > 0) {
            // Time goes to the delay first; e.g. delay 0.3 with delta 0.5 clears the delay and
            // leaves 0.2 s for filling.
            double used = Math.min(delay, delta);
            delay -= used;
            delta -= used;
        }
        if (delta > 0 && rate > 0) {
            // Elapsed time over rate is the fraction filled; with rate 1.2 and max 1, 0.6 s adds
            // 0.5. A rate of 0 or below never fills.
            increase(delta / rate * maxValue);
        }
    }

    /**
     * Adds charge directly, up to the maximum.
     */
    public void increase(double amount) {
        value = Math.min(maxValue, value + amount);
    }

    /**
     * Takes the amount of charge out; false when there is nothing to take.
     */
    public boolean applyCharge(double amount) {
        // A partly filled gauge still pays: taking 1 from 0.4 leaves 0 and returns true.
        if (amount <= 0 || value <= 0) {
            return false;
        }
        value = Math.max(0, value - amount);
        return true;
    }

    public void addDelay(double seconds) {
        // Delays add up rather than replace one another.
        delay += seconds;
    }

    /**
     * Fills the gauge at once and drops any delay.
     */
    public void reset() {
        value = maxValue;
        delay = 0;
    }

    public boolean isFull() {
        return value >= maxValue;
    }

    public boolean isReady() {
        return isFull();
    }

    public boolean isEmpty() {
        return value <= 0;
    }

    public State getState() {
        // READY wins over DELAYED, so a full gauge reports READY even while delay remains.
        return isReady() ? State.READY : delay > 0 ? State.DELAYED : State.CHARGING;
    }

    /**
     * How full the gauge is, from 0 to 1.
     */
    public double getProgress() {
        // A maximum of 0 or below counts as full rather than being divided by.
        return maxValue <= 0 ? 1 : value / maxValue;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
