/*
 * Serves as the base for scripts that act on a battle screen: init stores the screen, drawing,
 * layer, ordering and removal go to shared default hooks, and update applies effects. Subclasses
 * override init(BattleScreen) and call super first so battle is set before they act on it.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.EffectUtils;
import com.drasavo.endcycle.NotificationHooks;
import com.drasavo.endcycle.Removable;
import com.drasavo.endcycle.features.scripts.Script;

public class BattleScript implements Script {

    /**
     * Set at runtime and not serialized; user is the fallback entity that subclasses act on when a
     * name lookup finds nothing.
     */
    public transient BattleScreen battle;
    public transient BattleEntity user;

    public BattleScreen getBattle() {
        return battle;
    }

    public BattleEntity getEntity(String name) {
        return battle.findEntityByName(name);
    }

    public BattleEntity getUser() {
        return user;
    }

    /**
     * Final so every screen passes through this check; on a non-battle screen nothing runs and
     * battle stays null.
     */
    @Override
    public final void init(BaseScreen battle) {
        if (battle instanceof BattleScreen) {
            init((BattleScreen) battle);
        }
    }

    public void setUser(BattleEntity user) {
        this.user = user;
    }

    public void init(BattleScreen battle) {
        this.battle = battle;
    }

    @Override
    public boolean remove() {
        return Removable.$default$remove(this);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        NotificationHooks.draw(this, batch, x, y);
    }

    @Override
    public byte getLayer() {
        return NotificationHooks.getLayer(this);
    }

    @Override
    public void update(float delta) {
        EffectUtils.apply(this, delta);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

}
