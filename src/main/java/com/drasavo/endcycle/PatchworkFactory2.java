/*
 * Builds runtime sprite objects from loaded patchwork data. A sprite gets one state per state
 * entry, each keyed by its state name. Each state copies its offset, alignment and scale, and gets
 * one drawable per image entry, loaded from the shared Assets2 instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkState;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateDrawableData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkStateType;

public class PatchworkFactory2 {

    public static PatchworkSprite createPatchwork(PatchworkData data) {
        PatchworkSprite patchwork = new PatchworkSprite(data.getId());
        // The default key is set before any state is added, so it may name a state that is only
        // added by the loop.
        patchwork.setDefaultKey(data.getDefaultState());

        for (PatchworkStateData state : data.getStates()) {
            PatchworkState patchworkState = createPatchworkState(state);
            // A later state entry with the same name replaces an earlier one under that key, if
            // putState stores by key.
            patchwork.putState(state.getState(), patchworkState);
        }
        return patchwork;
    }

    public static PatchworkState createPatchworkState(PatchworkStateData state) {
        PatchworkStateType type = state.getType();
        // Data with no type falls back to DEFAULT, so an old or partial file still gives a state.
        if(type == null) type = PatchworkStateType.DEFAULT;

        PatchworkState clone = type.create();
        // The state's position is taken from the shadow offset fields of the data.
        clone.setX(state.getShadowOffsetX());
        clone.setY(state.getShadowOffsetY());
        clone.setHAlign(state.getHAlign());
        clone.setVAlign(state.getVAlign());
        clone.setScaleX(state.getScaleX());
        clone.setScaleY(state.getScaleY());
        // leadsInto is the state that this one hands over to.
        clone.setDefaultState(state.getLeadsInto());

        for (PatchworkStateDrawableData image : state.getImages()) {
            clone.getDrawables().add(createStateDrawable(image));
        }
        // This call comes after every drawable is added, so the duration it computes covers all of
        // them.
        clone.updateAnimationDuration();
        return clone;
    }

    public static DrawableState createStateDrawable(PatchworkStateDrawableData data) {
        // Each image is looked up by the drawable name in the data and wrapped in a new Drawable,
        // so every state drawable has its own wrapper around the shared animation.
        AnimatedDrawable animation = Assets2.getInstance().getImage(data.getDrawable());
        Drawable drawable = new Drawable(animation);

        DrawableState state = new DrawableState(drawable);
        state.setXPos(data.getXPos());
        state.setYPos(data.getYPos());
        state.setHAlign(data.getHAlign());
        state.setVAlign(data.getVAlign());
        state.setScaleX(data.getScaleX());
        state.setScaleY(data.getScaleY());
        return state;
    }
}
