/*
 * Movement that ends once the entity stays put. `begin` records the starting cell and clears
 * `idleTime`. `update` runs the base movement only while a backward delay remains or the position
 * has changed, and otherwise accumulates `idleTime`. `isFinished` also ends the move when the
 * entity cannot act or has stood still more than 0.25. The finish callbacks zero their delays, and
 * `reset` clears all three.
 */
package com.drasavo.endcycle;

public class StationaryTracker
    extends TimedMovement
{
    public int lastX;
    public int lastY;
    public float idleTime;

    public StationaryTracker(BattleEntity entity)
    {
        super(entity);
    }

    @Override
    public void update(float delta)
    {
        if (getBackwardDelay() > 0F || hasPositionChanged())
        {
            super.update(delta);
        }
        else
        {
            // For example, at delta 0.1 the third still frame brings `idleTime` to 0.3, which ends
            // the move.
            idleTime += delta;
        }
    }

    @Override
    public void begin(int toX, int toY, float duration)
    {
        super.begin(toX, toY, duration);
        // The starting cell is read after `super.begin`, which is what `hasPositionChanged`
        // compares against.
        lastX = getEntity().getGridX();
        lastY = getEntity().getGridY();
        idleTime = 0F;
    }

    @Override
    public boolean isFinished()
    {
        return super.isFinished() || !getEntity().canAct(false, false) || idleTime > 0.25F;
    }

    @Override
    public void onIdleStart()
    {
    }

    @Override
    public void onIdleFinished()
    {
        setIdleDelay(0F);
        setBackwardDelay(0F);
        setForwardDelay(0F);
    }

    @Override
    public void onBackwardStart()
    {
    }

    @Override
    public void onBackwardFinished()
    {
        setBackwardDelay(0F);
    }

    @Override
    public void onForwardStart()
    {
    }

    @Override
    public void onForwardFinished()
    {
        setForwardDelay(0F);
    }

    // Also true once the entity stands on the target cell.
    public boolean hasPositionChanged()
    {
        return getEntity().getGridX() != lastX || getEntity().getGridY() != lastY
                || getEntity().getGridX() == targetX && getEntity().getGridY() == targetY;
    }

    @Override
    public void reset()
    {
        onIdleFinished();
    }

}
