/*
 * An animated end-of-campaign screen showing the campaign name, COMPLETE!, the star rating, the
 * total time, the victory text and optional new-record labels. init fills the four stage timers
 * and empties fadeTimer. update first fills fadeTimer, then counts down one stage timer at a time
 * in the order name, complete, time, best. Each stage that reaches its minimum plays an explosion
 * sound, shakes the screen and empties fadeTimer, so the next stage waits for it. draw sizes each
 * element by its timer's value and makes it more opaque as the timer falls.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.utils.time.Time;

public class ResultsPanel extends BaseScreenObject {
    public final CampaignData campaignData;

    /**
     * The integer part gives the full stars and the fractional part one partly drawn star.
     */
    public final float starRating;
    public final double totalTime;
    public final boolean newHighscore;
    public final boolean newBest;

    public WrappedText victoryText;
    public AnimatedDrawable starImage = Drawables.star_big.getImage();
    /**
     * A single static region shared by every panel; drawStars resets it from the star frame on
     * each call before it narrows it.
     */
    public static final TextureRegion blankRegion = new TextureRegion();
    public WrappedText timeText;

    public BoundedFloat nameTimer = new BoundedFloat(1.5f, 4, 4);
    public BoundedFloat completeTimer = new BoundedFloat(2, 4, 4);
    public BoundedFloat timeTimer = new BoundedFloat(1, 4, 8);
    /**
     * Also the pause between stages: update advances no stage timer until this one is full.
     */
    public BoundedFloat fadeTimer = new BoundedFloat(1);
    public BoundedFloat bestTimer = new BoundedFloat(1.5f, 4, 8);

    public ResultsPanel(CampaignData campaignData, float starRating, double totalTime, boolean newHighscore, boolean newBest) {
        this.campaignData = campaignData;
        this.starRating = starRating;
        this.totalTime = totalTime;
        this.newHighscore = newHighscore;
        this.newBest = newBest;
    }

    public final void tickDown(BoundedFloat timer, float delta) {
        timer.decrease(delta);
        // Runs only on the call that reaches the minimum, because update stops calling tickDown
        // for a timer once it is at its minimum.
        if (timer.atMin()) {
            fadeTimer.toMin();
            this.playSound(Sounds.explosions_3);
            getScreen().shake(1.0f, 1.0f, 0.3f);
        }
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        LabelBuilder drawParams = FontDraw.lookup(batch).setX(x + ScreenUtils.getWidth() * 0.5f).setIndex(0).setFont(Fonts.FONT_THICK_WHITED);
        drawParams.setTint(campaignData.getColor());
        fade(nameTimer, drawParams).setY(y + ScreenUtils.getHeight() * 0.95f).setLength(1).draw(campaignData.getName());

        drawParams.setTint(Colors.HIGHLIGHT);
        // Moves relative to the name's position, placing COMPLETE! 30 units below it.
        fade(completeTimer, drawParams).translateY(-30).draw("COMPLETE!");

        drawParams.setTint((Color) null);
        //Draw the victory text
        fade(bestTimer, drawParams).setY(y + ScreenUtils.getHeight() * 0.2f).setLength(0).draw(victoryText);

        //Draw the stars
        fade(timeTimer, drawParams);
        // fade on the line above sets the scale here, so the star size follows timeTimer.
        float starWidth = drawParams.getScaleX() * starImage.getFrameWidth(0.0);
        float starHeight = drawParams.getScaleY() * starImage.getFrameHeight(0.0);
        // Centres the star row vertically, then shifts it by 10.
        float starY = (ScreenUtils.getHeight() - starHeight) * 0.5f + 10;
        float starX = 0.0f;

        //Draw star shadows
        batch.setColor(0, 0, 0, drawParams.getTint().a);
        // Shadows are drawn in black at the current fade alpha in all five slots, before the
        // earned stars are drawn over them.
        for (int i = 0; i < 5; ++i) {
            // After the loop starX holds the fifth star's x, which the record labels below use.
            starX = starX(starWidth, i);
            starImage.drawAt(batch, starX, starY, drawParams.getScaleX(), drawParams.getScaleY(), drawParams.getMaxWidth());
        }

        //Draw the earned stars
        drawStars(batch, starWidth, starHeight, starY);

        // Rebuilt on every draw with a "Total Time: " prefix, replacing the text made in init.
        timeText = WrappedText.create(Fonts.FONT_THICK_WHITED, "Total Time: " + Time.formatTime(totalTime));
        // Placed 20 scaled units below the star row.
        float textY = starY - drawParams.getScaleY() * 20;
        fade(timeTimer, drawParams).setPosition(drawParams.getX(), textY).draw(timeText);

        //Draw new highscore and new best under
        if (timeTimer.atMin()) {
            float alpha = drawParams.getTint().a;
            // Switches the tint to the current color scheme but keeps the alpha from the last
            // fade.
            drawParams.setTint(ColorScheme.current()).setAlpha(alpha).setScale(1.0f).setRange(1, -1);

            if (newHighscore) {
                drawParams.setPosition(starX + starWidth, starY + starHeight).draw("New Highscore!");
            }

            if (newBest) {
                drawParams.setPosition(starX + starWidth, textY + drawParams.getScaleY() * 8).draw("New Best!");
            }
        }
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        this.timeText = WrappedText.create(Fonts.FONT_THICK_WHITED, Time.formatTime(totalTime));
        // The victory text wraps to half the screen width, so it is built here and rebuilt on
        // resize.
        updateCache();
        nameTimer.toMax();
        completeTimer.toMax();
        timeTimer.toMax();
        fadeTimer.toMin();
        bestTimer.toMax();
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
        updateCache();
    }

    @Override
    public void update(float delta) {
        // Only one branch runs per frame, so the stages play one after another, each after
        // fadeTimer has filled again.
        if (!fadeTimer.atMax()) {
            fadeTimer.increase(delta);
        } else if (!nameTimer.atMin()) {
            tickDown(nameTimer, delta);
        } else if (!completeTimer.atMin()) {
            tickDown(completeTimer, delta);
        } else if (!timeTimer.atMin()) {
            tickDown(timeTimer, delta);
        } else if (!bestTimer.atMin()) {
            tickDown(bestTimer, delta);
        }
    }

    public void updateCache() {
        victoryText = WrappedText.create(Fonts.FONT_WHITED, campaignData.getVictory(), ScreenUtils.getWidth() * 0.5f);
    }

    public boolean isBestAnimationDone() {
        return bestTimer.atMin();
    }

    public void drawStars(DrawBatch batch, float width, float height, float y) {
        blankRegion.setRegion(this.starImage.getFrameRegion(0.0));
        Color color = CampaignNodeWidget.getStarColor(this.starRating);
        // The stars fade in as timeTimer empties: their alpha is the star color's alpha times one
        // minus the timer's percentage.
        batch.setColor(color.r, color.g, color.b, color.a * (1.0F - this.timeTimer.getPercentage()));
        // Truncates the rating, so 3.4 gives 3 full stars.
        int fullStars = (int)this.starRating;

        for(int i = 0; i < fullStars; ++i) {
            batch.draw(blankRegion, this.starX(width, i), y, width, height);
        }

        //Partially filled last star
        float fraction = this.starRating % 1.0F;
        if(fraction != 0.0F) {
            TextureRegion region = blankRegion;
            // Narrows the shared region by the same fraction as the drawn width, so the partial
            // star is clipped rather than squashed.
            region.setRegionWidth((int)(region.getRegionWidth() * fraction));
            batch.draw(blankRegion, this.starX(width, fullStars), y, width * fraction, height);
        }

    }

    public float starX(float width, int index) {
        float spacing = width + 3.0F;
        // Spacing is the star width plus a 3-unit gap. With a screen width of 200 and a star width
        // of 20, spacing is 23 and the base is (200-3-69)*0.5 = 64, so star 0 sits at 44 and star
        // 2 at 90.
        return (ScreenUtils.getWidth() - 3 - 3.0F * spacing) * 0.5F + index * spacing - width;
    }

    public final LabelBuilder fade(BoundedFloat timer, LabelBuilder drawParams2) {
        // The scale is the timer's current value and the alpha is one minus its percentage, so an
        // element grows more opaque as its timer falls.
        return drawParams2.setScale(timer.getVal()).setAlpha(1.0F - timer.getPercentage());
    }

    @Override
    public byte getLayer() {
        // Always drawn on layer 5.
        return 5;
    }
}
