/*
 * Maps panel effect classes to their snapshot classes and routes snapshot work through that map. A
 * panel's class is resolved against the registered keys by ClassLookup.findMatch, and the matching
 * info class is created, filled and compared for it. Panels with no mapping get a null snapshot.
 */
package com.drasavo.endcycle.features.online.model.battle.field;

import com.drasavo.endcycle.BattlePanel;
import com.drasavo.endcycle.BlinkingTimer;
import com.drasavo.endcycle.ClassLookup;
import com.drasavo.endcycle.IceTile;
import com.drasavo.endcycle.Instantiator;
import com.drasavo.endcycle.features.online.model.battle.field.types.ExpiringTileInfo;
import com.drasavo.endcycle.features.online.model.battle.field.types.IceTileInfo;

import java.util.HashMap;
import java.util.Map;

public class FieldTypeInfoFactory {

    public static Map<Class<?>, Class<?>> infos = new HashMap<>();

    static {
        addInfo(IceTile.class, IceTileInfo.class);
        addInfo(BlinkingTimer.class, ExpiringTileInfo.class);
    }

    /**
     * The generic bounds tie each info class to its panel class, which is what lets apply and
     * isDifferent cast the panel to T unchecked.
     */
    public static <T extends BattlePanel, I extends FieldTypeInfo<T>> void addInfo(Class<T> entity, Class<I> info) {
        infos.put(entity, info);
    }

    public static <T extends BattlePanel> void apply(FieldTypeInfo<T> info, BattlePanel panel) {
        if (info != null) {
            info.apply((T) panel);
        }
    }

    public static <T extends BattlePanel> FieldTypeInfo<T> getInfo(T panel) {
        Class<?> key = ClassLookup.findMatch(infos.keySet(), panel.getClass());
        Class<?> value = infos.get(key);
        if (value == null)
            return null;
        FieldTypeInfo<T> info = (FieldTypeInfo<T>) Instantiator.newDefaultOrNull(value);
        info.update(panel);
        return info;
    }

    public static <T extends BattlePanel> boolean isDifferent(FieldTypeInfo<T> info, BattlePanel panel) {
        Class<?> key = ClassLookup.findMatch(infos.keySet(), panel.getClass());
        Class<?> value = infos.get(key);
        // A missing snapshot counts as different only when the panel's type has a mapping: no info
        // against an IceTile returns true, while against an unmapped panel it returns false.
        if (info == null) {
            return value != null;
        }
        if (!info.getClass().equals(value))
            return true;
        return info.isDifferent((T) panel);
    }
}
