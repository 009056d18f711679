/*
 * reset registers the listener among the owner's defense modifiers as a SpeedProvider. update
 * counts the time spent not attacking, and getSpeed maps it to a factor: 3 seconds gives 1.3,
 * while 8 seconds is capped at 1.5.
 */
package com.drasavo.endcycle;

/**
 * The longer the owner goes without attacking, the faster its gauges fill: 10% more per second
 * waited, up to 50%. Attacking starts the wait over.
 */
public class ImpatienceSkillListener implements SkillListener, SpeedProvider {
    public final BattleEntity owner;
    public float waited;

    public ImpatienceSkillListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void reset() {
        owner.getDefenseModifiers().add(this);
    }

    @Override
    public void update(float delta) {
        waited = owner.isAttacking() ? 0 : waited + delta;
    }

    @Override
    public double getSpeed(BattleEntity entity) {
        return 1 + Math.min(waited, 5f) * 0.1;
    }
}
