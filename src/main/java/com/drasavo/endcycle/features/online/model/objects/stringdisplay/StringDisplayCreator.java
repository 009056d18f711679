/*
 * Holds a snapshot of a StringDisplay's text, font, position, scale, layer, timing, animation,
 * tint and key so an equal display can be built on a client. The copying constructor reads each
 * property from a live display, and create sets each one on a new StringDisplay. The followed
 * entity is not stored as an object. It is turned into an object id through OnlineUtils, and
 * create resolves that id back through the game screen.
 */
package com.drasavo.endcycle.features.online.model.objects.stringdisplay;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.StringDisplay;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.objects.visuals.StringDisplayAnimation;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.OnlineUtils;

public class StringDisplayCreator extends ScreenObjectCreator<StringDisplay> {

    public Fonts font;
    public String display;
    public float time;
    public float x;
    public float y;
    public float xScale;
    public float yScale;
    public byte layer;
    public StringDisplayAnimation animation;
    public Color tint;
    public float characterSpeed;
    public float comparisonKey;
    /**
     * Object id of the followed entity. It is a boxed Long, so the field itself can hold null.
     */
    public Long following;

    /**
     * No-argument form; every field keeps its default until it is set.
     */
    public StringDisplayCreator() {
    }

    public StringDisplayCreator(StringDisplay stringDisplay) {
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
        this.following = OnlineUtils.getObjectId(stringDisplay.getFollowing());
    }

    @Override
    public StringDisplay create(OnlineClientGameScreen gameScreen, float sync) {
        StringDisplay display = new StringDisplay();
        display.setX(this.x);
        display.setY(this.y);
        display.setXScale(this.xScale);
        display.setYScale(this.yScale);
        display.setLayer(this.layer);
        display.setTime(this.time);
        display.setFont(this.font);
        display.setDisplay(this.display);
        display.setCharacterSpeed(this.characterSpeed);
        display.setTint(this.tint);
        display.setAnimation(this.animation);
        display.setComparisonKey(this.comparisonKey);
        // The object looked up for the id is cast to SpriteEntity. A non-null object of another
        // type throws ClassCastException, and a null result passes through the cast as null.
        display.setFollowing((SpriteEntity) gameScreen.getTransferredObject(this.following));
        return display;
    }
}
