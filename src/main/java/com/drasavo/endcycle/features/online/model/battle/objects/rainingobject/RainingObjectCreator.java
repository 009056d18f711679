/*
 * Snapshots a RainingObject into public fields and later rebuilds an equivalent RainingObject from
 * them. The copying constructor reads the source object. create looks up the drawable by its ID
 * through Assets2, constructs the object, then sets its shader and tint.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rainingobject;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.utils.ID;

public class RainingObjectCreator extends ScreenObjectCreator<RainingObject> {

    public ID drawable;
    public int targetX, targetY;
    public float offsetX, offsetY, delay, speed, fadeout;
    public ShaderType shader;
    public Color tint;

    public RainingObjectCreator() {
    }

    /**
     * Reads getRow into targetX, getColumn into targetY and getFallHeight into delay, and create
     * hands each value back to RainingObject's constructor in that same role.
     */
    public RainingObjectCreator(final RainingObject object) {
        drawable = object.getDrawState().getId();
        targetX = object.getRow();
        targetY = object.getColumn();
        offsetX = object.getOffsetX();
        offsetY = object.getOffsetY();
        delay = object.getFallHeight();
        speed = object.getDropSpeed();
        fadeout = object.getFadeOut();
        shader = object.getShaderType();
        tint = object.getTint();
    }

    @Override
    public RainingObject create(final OnlineClientGameScreen screen, final float alpha) {
        final Drawable drawable = Assets2.getInstance().getDrawable(this.drawable);
        // Arguments go in the order targetX, targetY, delay, speed, fadeout, offsetX, offsetY.
        // Screen and alpha are not used, and no infos are applied to the result.
        final RainingObject object = new RainingObject(drawable, targetX, targetY, delay, speed, fadeout, offsetX, offsetY, null);
        object.setShader(shader);
        object.setTint(tint);
        return object;
    }

}
