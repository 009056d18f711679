/*
 * Extends the generic patchwork info with a list of customization ids and an outline color. update
 * copies the tint and a fresh copy of the cache's customizations before the base update. apply
 * wraps the list in a new cache, sets the tint and then runs the base apply. isDifferent adds a
 * customization comparison to the base check.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkInfo;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.PatchworkCaches;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.java.Objects;

import java.util.ArrayList;
import java.util.List;

public class BattleEntityPatchworkInfo<T extends BattleEntity> extends GameObjectPatchworkInfo<T, T> {
    public List<Integer> customizations = new ArrayList<>();
    public Color outline;

    @Override
    public PatchworkSprite setPatchwork(T object, ID id) {
        // Entities with data get their sprite from the shared PatchworkCaches using this info's
        // customizations, and the value setTimer returns is handed back; entities without data use
        // the base lookup.
        if (object.getData() != null) {
            return object.setTimer(PatchworkCaches.getInstance().getPatchwork(id, true, customizations));
        } else {
            return super.setPatchwork(object, id);
        }
    }

    @Override
    public void apply(OnlineClientGameScreen screen, T object, float delta) {
        // A new CustomCache is built on every apply and receives this info's list.
        CustomCache cache = new CustomCache();
        cache.setCustomizations(customizations);
        object.setCache(cache);
        object.setTint(outline);
        super.apply(screen, object, delta);
    }

    @Override
    public boolean isDifferent(T object) {
        // An entity without a cache is compared as having a null list.
        List<Integer> customizations = object.getCache() == null ? null : object.getCache().getCustomizations();
        return super.isDifferent(object) || !Objects.equals(this.customizations, customizations);
    }

    @Override
    public void update(T object) {
        outline = object.getTint();
        // Customizations become null when the entity has no cache; otherwise a fresh list is
        // filled.
        if (object.getCache() == null) {
            this.customizations = null;
        } else {
            if (this.customizations == null) {
                this.customizations = new ArrayList<>();
            } else {
                this.customizations = new ArrayList<>();
            }
            this.customizations.addAll(object.getCache().getCustomizations());
        }
        // The base update runs after the customizations are copied.
        super.update(object);
    }
}
