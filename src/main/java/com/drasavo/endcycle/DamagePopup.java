/*
 * Floating score text that moves from a start point toward a spot near the screen's top-right
 * corner and fades out, then credits its points to the owning HUD when disposed. One bounded
 * counter drives both the motion and the fade, and the popup is removed once that counter is at
 * its maximum. Popups tied to a battle entity start at that entity, are drawn larger unless it is
 * small-scale, and pause while its battle is not current.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.Arrays;
import java.util.List;

public class DamagePopup implements ScreenElement {
    
    public static final List<Interpolation> INTERPOLATIONS = Arrays.asList(
            Interpolation.circleIn, Interpolation.exp5In, Interpolation.pow2In,
            Interpolation.pow2Out, Interpolation.circleOut, Interpolation.exp5Out);
    

    public final OnslaughtScoreHud owner;
    public final int               value;
    public final BattleEntity      battler;
    public final WrappedText       text;
    public final BoundedFloat      scale = new BoundedFloat(0, 1, 2.5f);
    public final float             startX, startY;
    public final Interpolation     interpolation;

    public DamagePopup(OnslaughtScoreHud owner, int value, BattleEntity battler, float startX, float startY) {
        this.owner = owner;
        this.value = value;
        this.battler = battler;
        this.startX = startX;
        this.startY = startY;
        // The negative minimum acts as a hold: draw clamps progress at zero, so the text stays put
        // until the counter climbs past zero, and it waits longer for popups without an entity.
        scale.setMin(battler == null? -2.5f : -.9f);
        scale.toMin();

        // Non-negative values get a leading plus and negatives keep their own minus: 50 gives "+50
        // PTS." and -20 gives "-20 PTS.".
        this.text = WrappedText.create(battler == null ? Fonts.PICORY_WHITED : Fonts.FONT_BATTLE_MSG, (value < 0? "" : "+") + value + " PTS.");
        
        interpolation = RandomUtils.pick(INTERPOLATIONS);
    }

    @Override 
    public void dispose() {
        owner.addBonusScore(value);
    }

    @Override
    public byte getLayer() {
        return battler == null ? (byte) 13 : (byte) 8;
    }

    @Override
    public void draw(DrawBatch db, float parentX, float parentY) {
        float progress = Math.max(scale.getVal(), 0);
        
        float x = ScreenUtils.getWidth() - 30, y = ScreenUtils.getHeight() - 10;
        // This local shadows the counter field, which is why the fade below reads this.scale.
        float scale = 1;

        if (battler == null) {
            x = MathUtils.lerp(startX, x, progress);
            // x moves linearly while y follows the randomly picked curve, so the path bends
            // differently from one popup to the next.
            y = interpolation.apply(startY, y, progress);
        } 
        else {
            scale = battler.isSmallScale() ? 1f : 2f;
            x = MathUtils.lerp(parentX + battler.getX(), x, progress);
            y = interpolation.apply(parentY + battler.getY()  + battler.getHeight() * .5f, y, progress);
        }


        LabelBuilder label = FontDraw.lookup(db).setPosition(x, y)
                .setIndexAndLength(0)
                .setTint(value < 0 ? Color.RED : Color.GOLD)
                .setScale(scale);
        
        if (!ScreenUtils.isFadeDisabled())
            label.setAlpha(1 - Math.max(0, this.scale.getVal() - 0.5f) * 2);
        label.draw(text);
    }

    @Override
    public boolean isHidden() {
        return battler != null && !battler.getBattle().isCurrent();
    }

    @Override
    public boolean remove() {
        return scale.atMax();
    }

    @Override
    public void update(float delta) {
        if (!isHidden()) scale.increase(delta);
    }
}
