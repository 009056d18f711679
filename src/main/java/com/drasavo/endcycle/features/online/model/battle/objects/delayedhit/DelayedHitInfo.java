/*
 * Records where and when a DelayedHit lands: its party, tile, delay, blink, duration and flicker.
 * It then rebuilds a hit with those values through the builder.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.delayedhit;

import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class DelayedHitInfo extends ScreenObjectInfo<DelayedHit, DelayedHit> {

    public Party party;
    public int xTile;
    public int yTile;
    /**
     * delay, blink and duration are copied as read and passed unchanged to the matching builder
     * setters.
     */
    public float delay;
    public float blink;
    public float duration;
    public boolean flicker;

    @Override
    public void update(DelayedHit object) {
        this.party = object.getParty();
        this.xTile = object.getXTile();
        this.yTile = object.getYTile();
        this.delay = object.getDelay();
        this.blink = object.getBlink();
        this.duration = object.getDuration();
        this.flicker = object.isFlicker();
    }

    @Override
    public void apply(OnlineClientGameScreen onlineClientGameScreen, DelayedHit delayedHit, float time) {

    }

    @Override
    public boolean isDifferent(DelayedHit object) {
        return false;
    }

    /**
     * Every rebuilt hit gets a new default HitProperty instead of the source hit's property,
     * because no property is recorded.
     */
    public DelayedHit create() {
        return DelayedHit.newBuilder()
                .setParty(party)
                .setXTile(xTile)
                .setYTile(yTile)
                .setDelay(delay)
                .setBlink(blink)
                .setFlicker(flicker)
                .setDuration(duration)
                .setProperty(new HitProperty())
                .build();
    }
}
