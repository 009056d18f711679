/*
 * Layer 7 of the battle screen, which paints each battle entity's overlay in the order getEntities
 * returns them. It is hidden whenever the hide-UI game setting is on. Naming, lifecycle and
 * sort-key calls pass to NotificationHooks, and update runs EffectUtils.apply on it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;

/**
 * The overlay notice layer for the battle screen.
 */
public class BattleOverlay implements ScreenElement
{
    public final BattleScreen battle;

    @Override public byte getLayer()
    {
        return 7;
    }

    @Override public String getName()
    { return NotificationHooks.getName(this); }

    @Override public void hide(BaseScreen transition)
    { NotificationHooks.hide(this, transition); }

    @Override public void init(BaseScreen transition)
    { NotificationHooks.init(this, transition); }

    @Override public boolean isHidden()
    { return GameSettings.getInstance().isHideUI(); }

    @Override public void resize(Input.Orientation orientation, int width, int height)
    { NotificationHooks.resize(this, orientation, width, height); }

    /**
     * Returns whatever NotificationHooks.isPersistent reports for this element.
     */
    @Override public boolean remove()
    { return NotificationHooks.isPersistent(this); }

    @Override public void show(BaseScreen transition)
    { NotificationHooks.show(this, transition); }

    public BattleOverlay(BattleScreen battle)
    {
        this.battle = battle;
    }

    @Override
    public float getComparisonKey()
    {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public void draw(DrawBatch batch, float originX, float originY)
    {
        for(BattleEntity enemy : battle.getEntities())
        {
            // Each entity places its own overlay; this layer only passes the shared origin
            // through.
            enemy.drawOverlay(batch, originX, originY);
        }
    }

    @Override public void dispose()
    { NotificationHooks.dispose(this); }

    @Override public void update(float delta)
    { EffectUtils.apply(this, delta); }
}
