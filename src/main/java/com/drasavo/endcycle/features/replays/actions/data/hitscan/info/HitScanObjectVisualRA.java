/*
 * Records how a hit-scan object is drawn, meaning its main and end drawables plus a drawing
 * offset. Replay restores all four values onto the object supplied.
 */
package com.drasavo.endcycle.features.replays.actions.data.hitscan.info;

import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.hitscan.HitScanObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class HitScanObjectVisualRA extends HitScanObjectInfoRA {
    public Drawable drawable, drawableEnd;
    public float drawableX, drawableY;

    public HitScanObjectVisualRA() {
    }

    public HitScanObjectVisualRA(long id, HitScanObject object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        // Each drawable goes through the inherited get helper together with the value this
        // snapshot already holds, while the coordinates are plain float copies.
        drawable = get(drawable, object.getDrawable());
        drawableEnd = get(drawableEnd, object.getDrawableEnd());
        drawableX = object.getDrawableX();
        drawableY = object.getDrawableY();
    }

    @Override
    public void apply(ReplayPlayer player, HitScanObject object) {
        // Both drawables are set in a single call before the coordinates.
        object.setDrawables(drawable, drawableEnd);
        object.setDrawableX(drawableX);
        object.setDrawableY(drawableY);
    }

    @Override
    public HitScanObjectVisualRA createNext() {
        return new HitScanObjectVisualRA(id, object);
    }

}
