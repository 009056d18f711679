/*
 * Snapshots a HitScanObject's integer origin and range and its turned flag. create rebuilds a new
 * object from them and then passes it through applyAll with the screen and the message send time.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.hitscan;

import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class HitScanObjectCreator extends ScreenObjectCreator<HitScanObject> {
    public int originX;
    public int originY;
    public int rangeX;
    public int rangeY;

    public boolean turned;

    public HitScanObjectCreator() {
    }

    /**
     * Only constructor-level geometry is copied here; the drawables, offset and active state are
     * carried separately.
     */
    public HitScanObjectCreator(HitScanObject hitScanObject) {
        this.originX = hitScanObject.getOriginX();
        this.originY = hitScanObject.getOriginY();
        this.rangeX = hitScanObject.getRangeX();
        this.rangeY = hitScanObject.getRangeY();
        this.turned = hitScanObject.isTurned();
    }

    @Override
    public HitScanObject create(OnlineClientGameScreen gameScreen, float messageTimeSent) {
        HitScanObject result = new HitScanObject(originX, originY, rangeX, rangeY, turned);
        // applyAll runs on the freshly built object, so anything it sets overlays the constructor
        // values.
        applyAll(gameScreen, result, messageTimeSent);

        return result;
    }
}
