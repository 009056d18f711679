/*
 * Renders a battle background made of animated layers plus an optional solid colour, either behind
 * everything or as a foreground overlay, and recolours it while a battle "crush" is in effect.
 * Battle events set the crushed flag, update eases crushFade toward that flag and speeds the
 * layers up with it, and computeTint turns the fade into the colour that every layer is drawn
 * with. loadBackground rebuilds the layer list, and each update keeps it in step with the data's
 * frame count. init registers the screen as an event listener and dispose removes it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.background.BackgroundData;
import com.drasavo.endcycle.features.background.BackgroundFrame;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class BackgroundScreen extends BaseScreenObject implements BattleTheme, EventHandler {

    public List<BackgroundLayer> frames;
    public Drawable neutralDrawable, allyDrawable, enemyDrawable;

    public BackgroundData backgroundData;

    /**
     * True only after a crush or crush-recover event arrives while every battle entity has
     * finished its animation; init clears it.
     */
    public boolean crushed;
    public int viewWidth,viewHeight;
    public Color tint = new Color(Color.WHITE);

    /**
     * Eased toward its maximum while crushed and back toward its minimum otherwise; at its minimum
     * the tint is plain white.
     */
    public BoundedFloat crushFade = new BoundedFloat(0f,0.4f,0.4f);

    public boolean foreground;

    public BackgroundScreen(BackgroundData data, boolean foreground) {
        new Matrix4();
        viewWidth = ScreenMetrics.getWidth();
        viewHeight = ScreenMetrics.getHeight();
        this.foreground = foreground;
        loadBackground(data);
    }

    public void loadBackground(BackgroundData data){
        // A null argument keeps whatever was loaded before, so a screen built with null has no
        // data or layers until a later call supplies them.
        if(data != null) {
            backgroundData = data;
            neutralDrawable = data.getNeutralFrame().create();
            allyDrawable = data.getAllyFrame().create();
            enemyDrawable = data.getEnemyFrame().create();

            // A fresh list, so every layer restarts its own state whenever a background is loaded.
            frames = new ArrayList<>();
            for (BackgroundFrame frame : data.getFrames()) {
                frames.add(new BackgroundLayer(frame));
            }
        }
    }

    @Override
    public void dispose() {
        getScreen().removeListener(this);
    }

    @Override
    public void draw(DrawBatch batch2, float x, float y) {
        // The foreground path draws layers last to first with the offset negated, puts the solid
        // colour over them and ends the batch itself; the background path draws the solid colour
        // first and then the layers in order.
        if (foreground) {
            batch2.setBlend(776, 1, 1, 1);
            drawEffects(batch2);

            if (shouldDraw()) {
                Color tint = computeTint();
                for (int i = frames.size() - 1; i >= 0; i--) {
                    frames.get(i).draw(batch2, tint, -x, -y, viewWidth, viewHeight);
                }

                Color solidColor = backgroundData.getBackground();
                if (solidColor != null && solidColor.a > 0) {
                    // The min clamps the factor at 1, so a tint alpha above 1 cannot raise the
                    // rectangle's own alpha.
                    batch2.drawRect(0, 0, viewWidth, viewHeight, solidColor.r, solidColor.g, solidColor.b, solidColor.a * Math.min(1f, tint.a));
                }
            }
            batch2.end();
        }
        else {
            drawAt(batch2,x,y);
            drawEffects(batch2);
        }
    }

    @Override
    public byte getLayer() {
        // Foreground instances sit on layer 7 and background instances on layer 0.
        return foreground ? (byte) 7 : (byte) 0;
    }

    @Override
    public void handle(GameEvent gameEvent) {
        BattleScreen battle = getScreenAs(BattleScreen.class);
        if (battle != null && ((gameEvent.getType() == EventType.BATTLE_CRUSH) || (gameEvent.getType() == EventType.BATTLE_CRUSH_RECOVER))) {
            // Both event types recompute the flag from the same test, so the flag follows whether
            // all entity animations are done when each event arrives.
            crushed = battle.getEntities().allMatch(BattleEntity::isAnimationDone);
        }
    }

    @Override
    public void init(BaseScreen transition2) {
        super.init(transition2);
        // Resets crush state so a reused screen starts untinted at normal speed.
        crushed = false;
        crushFade.toMin();
        transition2.addListener(this);
    }

    @Override
    public void resize(Input.Orientation orientation, int i, int i1) {
        viewWidth = i;
        viewHeight = i1;
    }

    @Override
    public void update(float v) {
        crushFade.move(crushed,v);
        // Layers run faster as the fade grows: a percentage of 0.5 turns a delta of 0.02 into
        // 0.03, and a full fade doubles it.
        v *= (crushFade.getPercentage() + 1f);
        int frameCount = backgroundData.getFrames().size();
        // Appends layers for frames added to the data since the last update, taking each frame at
        // the index equal to the current list size.
        while (this.frames.size() < frameCount){
            BackgroundFrame f = backgroundData.getFrames().get(this.frames.size());
            this.frames.add(new BackgroundLayer(f));
        }
        // Drops layers from the end when the data now has fewer frames.
        while(this.frames.size() > frameCount){
            this.frames.remove(this.frames.size() - 1);
        }
        for (BackgroundLayer frame : frames) {
            frame.update(v);
        }
    }

    public boolean shouldDraw() {
        return !foreground || BackgroundHelper.shouldDraw(this);
    }

    public Color computeTint() {
        // Off the minimum, lerping from black leaves each channel at fade times the scheme colour,
        // and the +1 lifts it above white: a fade of 0.2 with a scheme red of 0.5 gives red 1.1
        // and alpha 1.2. The same Color instance is returned and overwritten on every call.
        if (crushFade.atMin()) {
            tint.set(Color.WHITE);
        } else {
            tint.set(Color.BLACK);
            tint.lerp(ColorScheme.current(), crushFade.getVal());
            tint.r += 1;
            tint.g += 1;
            tint.b += 1;
            tint.a = 1 + crushFade.getVal();
        }
        return tint;
    }

    public BackgroundData getBackgroundData() {
        return backgroundData;
    }

    @Override
    public Drawable getDrawable(Party party) {
        // Any party other than FRIENDLY or ENEMY, null included, gets the neutral drawable.
        if(party == Party.FRIENDLY){
            return allyDrawable;
        }
        if(party == Party.ENEMY){
            return enemyDrawable;
        }
        return neutralDrawable;
    }

    public void drawAt(DrawBatch batch2, float x, float y){
        drawFrames(batch2,x,y,viewWidth,viewHeight);
    }

    /**
     * The size parameters shadow the fields, so callers can draw the background at any size, not
     * just the current view size.
     */
    public void drawFrames(DrawBatch batch2, float x, float y, float viewWidth, float viewHeight){
        Color tint = computeTint();
        Color solidColor = backgroundData.getBackground();
        if(solidColor != null && solidColor.a > 0){
            batch2.drawRect(0,0,viewWidth,viewHeight,solidColor.r,solidColor.g,solidColor.b,solidColor.a * Math.min(1f,tint.a));
        }

        for (BackgroundLayer frame : frames) {
            frame.draw(batch2, tint, x, y, viewWidth, viewHeight);
        }
    }

    public void drawEffects(DrawBatch batch2) {
        // Effects are only drawn for foreground instances.
        if (foreground) {
            BackgroundHelper.drawEffects(this, batch2);
        }
    }
}
