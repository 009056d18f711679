/*
 * Captures a StringDisplay as plain fields when it is recorded and rebuilds an equivalent
 * StringDisplay during playback. The recording constructor copies each property through its
 * getter, and create writes the same values back through the matching setters on a new instance.
 * The followed entity is not stored directly: it is turned into a recorder id on the way in and
 * looked up again through the player on the way out.
 */
package com.drasavo.endcycle.features.replays.actions.data.stringdisplay;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.objects.visuals.StringDisplayAnimation;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.StringDisplay;

public class StringDisplayAddRA extends AddRA<StringDisplay> {

    public Fonts font;
    public String display;
    public float time, x, y, xScale, yScale;
    public byte layer;
    public StringDisplayAnimation animation;
    public Color tint;
    public float characterSpeed, comparisonKey;
    /**
     * Holds the recorder id of the followed entity rather than the entity itself, so create can
     * resolve it against the objects the player knows.
     */
    public Long following;

    /**
     * Leaves every field at its Java default (nulls, zeros); create uses the fields as they stand,
     * so they must be filled before create is called.
     */
    public StringDisplayAddRA() {
    }

    public StringDisplayAddRA(final ReplayRecorder replay, final StringDisplay stringDisplay) {
        super(replay, stringDisplay);
        this.font = stringDisplay.getFont();
        this.display = stringDisplay.getDisplay();
        this.time = stringDisplay.getTime();
        this.x = stringDisplay.getX();
        this.y = stringDisplay.getY();
        this.xScale = stringDisplay.getXScale();
        this.yScale = stringDisplay.getYScale();
        this.layer = stringDisplay.getLayer();
        this.animation = stringDisplay.getAnimation();
        this.tint = stringDisplay.getTint();
        this.characterSpeed = stringDisplay.getCharacterSpeed();
        this.comparisonKey = stringDisplay.getComparisonKey();
        this.following = replay.getId(stringDisplay.getFollowing());
    }

    @Override
    public StringDisplay create(final ReplayPlayer replay) {
        final StringDisplay stringDisplay = new StringDisplay();
        stringDisplay.setFont(this.font);
        stringDisplay.setTime(this.time);
        stringDisplay.setDisplay(this.display);
        stringDisplay.setX(this.x);
        stringDisplay.setY(this.y);
        stringDisplay.setXScale(this.xScale);
        stringDisplay.setYScale(this.yScale);
        stringDisplay.setLayer(this.layer);
        stringDisplay.setAnimation(this.animation);
        stringDisplay.setTint(this.tint);
        stringDisplay.setCharacterSpeed(this.characterSpeed);
        stringDisplay.setComparisonKey(this.comparisonKey);
        // The object found for the stored id is cast to SpriteEntity, so an id that resolves to
        // some other type throws ClassCastException here.
        stringDisplay.setFollowing((SpriteEntity) replay.getObject(this.following));
        return stringDisplay;
    }

}
