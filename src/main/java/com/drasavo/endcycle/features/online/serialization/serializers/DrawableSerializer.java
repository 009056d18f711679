package com.drasavo.endcycle.features.online.serialization.serializers;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.utils.ID;

/**
 * Sends a Drawable as its asset ID plus display settings rather than its image data; the reading
 * side rebuilds it from its own loaded assets.
 */
public class DrawableSerializer extends Serializer<Drawable> {

    @Override
    public Drawable read(Kryo kryo, Input input, Class<Drawable> aClass) {
        // Group then id, the same order write uses; tint, rotation, scales and reduced size follow
        // in the written order, so a new field must go at the same place in both methods.
        Drawable drawable = Assets2.getInstance().getDrawable(new ID(input.readLong(), input.readLong()));
        drawable.setTint(input.readFloat(), input.readFloat(), input.readFloat(), input.readFloat());
        drawable.setRotation(input.readFloat());
        drawable.setScaleX(input.readFloat());
        drawable.setScaleY(input.readFloat());
        drawable.setReducedSize(input.readFloat());
        return drawable;
    }

    @Override
    public void write(Kryo kryo, Output output, Drawable drawable) {
        ID id = drawable.getId();
        output.writeLong(id.getGroup());
        output.writeLong(id.getId());
        // Tint goes as four separate floats in r, g, b, a order, matching the argument order of
        // setTint in read.
        Color clr = drawable.getTint();
        output.writeFloat(clr.r);
        output.writeFloat(clr.g);
        output.writeFloat(clr.b);
        output.writeFloat(clr.a);
        output.writeFloat(drawable.getRotation());
        output.writeFloat(drawable.getScaleX());
        output.writeFloat(drawable.getScaleY());
        output.writeFloat(drawable.getReducedSize());
    }
}
