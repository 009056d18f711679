package com.drasavo.endcycle.features.online.serialization.serializers;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;

/**
 * Writes a DrawableState as its Drawable part, through DrawableSerializer, then position,
 * animation state and speed, the flip and global-animation flags and both alignments; read builds
 * a new DrawableState around the decoded Drawable.
 */
public class DrawableStateSerializer extends Serializer<DrawableState> {

    public DrawableSerializer serializer = new DrawableSerializer();
    public float xPos;
    public float yPos;
    public double animState;
    public float animSpeed = 1;
    public boolean removeWhenFinished;
    public boolean animating = true;
    public boolean unlockedTaint = true;
    public boolean unlockedFlip = true;
    public int hAlign = -1;
    public int vAlign = -1;

    public boolean useGlobalAnimState;

    public boolean ignoreSize;

    @Override
    public DrawableState read(Kryo kryo, Input input, Class<DrawableState> aClass) {
        // The Drawable part is read first because write emits it first; the rest follows write
        // exactly: two floats, a double, a float, two booleans, two ints.
        DrawableState ds = new DrawableState(serializer.read(kryo, input, Drawable.class));
        ds.setPositions(input.readFloat(), input.readFloat());
        ds.setAnimState(input.readDouble());
        ds.setAnimSpeed(input.readFloat());
        ds.setUnlockedFlip(input.readBoolean());
        ds.setUseGlobalAnimState(input.readBoolean());
        ds.setHAlign(input.readInt());
        ds.setVAlign(input.readInt());
        return ds;
    }

    @Override
    public void write(Kryo kryo, Output output, DrawableState drawableState) {
        // The state itself is passed as the Drawable, so its tint, rotation and scales go out in
        // the same layout DrawableSerializer uses.
        serializer.write(kryo, output, drawableState);
        output.writeFloat(drawableState.getXPos());
        output.writeFloat(drawableState.getYPos());
        output.writeDouble(drawableState.getAnimState());
        output.writeFloat(drawableState.getAnimSpeed());
        output.writeBoolean(drawableState.isUnlockedFlip());
        output.writeBoolean(drawableState.isUseGlobalAnimState());
        output.writeInt(drawableState.getHAlign());
        output.writeInt(drawableState.getVAlign());
    }
}
