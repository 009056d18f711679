/*
 * Carries the changeable state of a HitScanObject: both drawables as asset IDs, the drawable
 * offset and the active flag. update copies this state out of a live object. isDifferent reports
 * whether the object no longer matches the stored values. apply writes the values into a target
 * object, resolving each ID back to a drawable through Assets2.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.hitscan;

import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.utils.ID;

public class HitScanObjectInfo extends ScreenObjectInfo<HitScanObject, HitScanObject> {
    public ID drawable;
    public ID drawableEnd;
    public float drawableX;
    public float drawableY;

    public boolean active;

    /**
     * Maps a missing drawable to a null ID instead of calling getId on null, which lets objects
     * without an end drawable be stored and compared.
     */
    public ID getId(Drawable drawable) {
        return drawable == null ? null : drawable.getId();
    }

    @Override
    public void apply(OnlineClientGameScreen gameScreen, HitScanObject gameObject, float messageTimeSent) {
        // A null ID clears the drawable rather than looking it up in Assets2.
        gameObject.setDrawable(drawable == null ? null : Assets2.getInstance().getDrawable(drawable));
        gameObject.setDrawableEnd(drawableEnd != null ? Assets2.getInstance().getDrawable(drawableEnd) : null);
        gameObject.setDrawableX(drawableX);
        gameObject.setDrawableY(drawableY);
        // Activity is only ever switched off here: when active is true, the object is left as it
        // is, so apply never reactivates an object.
        if (!active) {
            gameObject.deactivate();
        }
    }

    @Override
    public boolean isDifferent(HitScanObject gameObject) {
        return (drawable != getId(gameObject.getDrawable())) ||
                (drawableEnd != getId(gameObject.getDrawableEnd())) ||
                (drawableX != gameObject.getDrawableX()) ||
                (drawableY != gameObject.getDrawableY()) ||
                (active != gameObject.isActive());
    }

    @Override
    public void update(HitScanObject gameObject) {
        this.drawable = ID.copy(getId(gameObject.getDrawable()));
        this.drawableEnd = ID.copy(getId(gameObject.getDrawableEnd()));
        this.drawableX = gameObject.getDrawableX();
        this.drawableY = gameObject.getDrawableY();
        this.active = gameObject.isActive();
    }
}
