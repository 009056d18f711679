/*
 * Keeps a registry from value classes to the Selector that handles them. registerAll builds the
 * table and must run before getSerializer, which otherwise reads a null map; getSerializer
 * resolves a requested class to one of the registered keys through ClassLookup and returns that
 * key's entry.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.vocs.Voc;

import java.util.HashMap;
import java.util.Map;

public class Serializers {

    public static Map<Class<?>, Selector<?>> serializers;

    public static void registerAll(){
        // A fresh HashMap on each call, so calling registerAll again drops anything put into the
        // map in between.
        serializers = new HashMap<>();
        serializers.put(LocalizedMessage.class, new LocalizedMessagePainter());
        serializers.put(String.class, new TextPainter());
        serializers.put(WrappedText.class, new SegmentPainter());
        serializers.put(Drawable.class, new DrawablePainter());
        serializers.put(DrawableState.class, new DrawableStatePainter());
        serializers.put(PatchworkSprite.class, new SpritePainter());
        serializers.put(AnimatedDrawable.class, new ScaledPainter());
        serializers.put(DrawableId.class, new DrawableRenderer());
        serializers.put(Drawables.class, new DrawablesPainter());
        serializers.put(TextureRegion.class, new TextureRegionPainter());
        serializers.put(Texture.class, new TextureDrawable());
        serializers.put(Animation.class, new AnimationPainter());
        serializers.put(Voc.class, new VocPainter());
    }

    public static <T> Selector<T> getSerializer(Class<T> type){
        // The map is read with the key ClassLookup.findKey returns for type, not with type itself,
        // and the result is cast to Selector<T> without a check.
        return (Selector<T>) serializers.get(ClassLookup.findKey(serializers.keySet(),type));
    }
}
