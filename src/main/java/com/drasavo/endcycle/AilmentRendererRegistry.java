/*
 * A static registry that maps ailment classes to the painters that draw them, filled once in the
 * static block. Each class has a primary painter in renderers, and classes added through
 * registerBoth also get the same painter in secondaryRenderers. getRenderer matches the requested
 * type against the primary keys with ClassLookup.findMatching, then uses that match as the key for
 * either map.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;

import java.util.HashMap;
import java.util.Map;

public class AilmentRendererRegistry {
    public static Map<Class<? extends AilmentHolder>, AilmentPainter<? extends AilmentHolder>> secondaryRenderers;

    /**
     * The same painter instance goes into both maps.
     */
    public static <T extends AilmentHolder> void registerBoth(Class<T> clazz, AilmentPainter<T> renderer) {
        secondaryRenderers.put(clazz, renderer);
        register(clazz, renderer);
    }

    public static <T extends AilmentHolder> void register(Class<T> clazz, AilmentPainter<T> renderer) {
        renderers.put(clazz, renderer);
    }

    public static <T extends AilmentHolder> AilmentPainter<T> getRenderer(Class<T> type, boolean secondary) {
        Class matched = ClassLookup.findMatching(renderers.keySet(), type);
        // A class added only through register, such as HealAilment, has no secondary entry, so
        // asking for its secondary painter returns null.
        return (AilmentPainter<T>) (AilmentPainter) (secondary ? secondaryRenderers.get(matched) : renderers.get(matched));
    }

    /**
     * Static initialisers run in textual order, so this map exists before the static block calls
     * register, while secondaryRenderers is only assigned at the start of that block.
     */
    public static Map<Class<? extends AilmentHolder>, AilmentPainter<? extends AilmentHolder>> renderers = new HashMap();

    static {
        secondaryRenderers = new HashMap();
        registerBoth(PoisonRegenEffect.class, new AilmentIconRenderer(Drawables.Ailment_Regen, Drawables.Ailment_Poison));
        registerBoth(DamageBoostEffect.class, new AilmentIconRenderer(Drawables.Ailment_Berserk, Drawables.Ailment_Meak));
        registerBoth(NerfEffect.class, new AilmentIconRenderer(Drawables.Ailment_Stun));
        registerBoth(ElementAilment.class, new EntityRenderer());
        registerBoth(CloudBuffEffect.class, new AilmentIconRenderer(Drawables.Ailment_Floating));
        registerBoth(BlindStatus.class, new AilmentIconRenderer(Drawables.Ailment_Blind));
        registerBoth(FreezeEffect.class, new AilmentIconRenderer(Drawables.Ailment_Freeze));
        registerBoth(SpeedAilment.class, new AilmentIconRenderer(Drawables.Ailment_Speed_Up, Drawables.Ailment_Speed_Down));
        register(HealAilment.class, new AilmentIconRenderer(Drawables.Ailment_Heal));
        register(StatEffect.class, new AilmentIconRenderer(Drawables.Ailment_Eject));
        register(FlinchEffect.class, new AilmentIconRenderer(Drawables.Ailment_Flinch));
    }
}
