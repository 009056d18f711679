/*
 * A transition card that shows a campaign's name and description over a box, zooming and fading in
 * as its progress climbs from minimum to maximum. start resets the progress, update adds each
 * frame's delta to it, and isDone reports true once it reaches the maximum. render scales and
 * fades everything by that progress and by the transition value passed in. The text is wrapped in
 * the constructor and again on every resize, because the wrap widths depend on screen width and
 * orientation.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Used to display campaign name and description, animated to bring focus
 *
 */
public class CampaignInfoCard implements Transition {

    public final CampaignData campaign;

    public AnimatedDrawable background = Colors.box;
    public BoundedFloat progress = new BoundedFloat(0, 2, 5);

    public WrappedText titleText;
    public WrappedText descriptionText;

    public CampaignInfoCard(CampaignData campaign) {
        this.campaign = campaign;
        layoutText();
    }

    public final void layoutText() {
        // The title wraps at 60% of screen width; the description uses a fixed width of 170 in
        // landscape and 110 in portrait.
        this.titleText = WrappedText.create(Fonts.FONT_THICK_WHITED, campaign.getName() + "\nCampaign", ScreenUtils.getWidth()
                * 0.6F);
        this.descriptionText = WrappedText.create(Fonts.FONT_WHITED,
                                                  campaign.getDescription(),
                                                  ScreenUtils.isLandscape() ? 170 : 110);
    }

    @Override
    public boolean isDone() {
        return progress.atMax();
    }

    @Override
    public void resize(int width, int height) {
        layoutText();
    }

    @Override
    public void update(float delta) {
        progress.increase(delta);
    }

    @Override
    public void start(BaseScreen parent) {
        this.progress.toMin();
    }
    
    @Override
    public void render(DrawBatch batch, float x, float y, float transitionValue) {
        float centerX = x + ScreenUtils.getWidth() * 0.5F;
        float centerY = y + ScreenUtils.getHeight() * 0.5F;
        float alpha = progress.getPercentage() * transitionValue;
        
        // The scale is max + 1.5 − value, so it starts large and shrinks to 1.5 when progress is
        // full, which gives the zoom-in; alpha rises from 0 with progress.
        LabelBuilder quadCommand = FontDraw.lookup(batch).setScale(progress.getMax() + 1.5F - progress.getVal()).setAlpha(alpha);
        
        //Draw Title
        quadCommand.setPosition(centerX, centerY + ScreenUtils.getHeight() * 0.35F)
                   .setAlignment(0, 1)
                   .setTint(campaign.getColor());
        
        // Re-applies the transition value to whatever alpha the colour holds after the tint was
        // set.
        quadCommand.setAlpha(quadCommand.getColor().a * transitionValue).draw(titleText);
        
        //Draw BackgroundWindow
        Color boxTint = Colors.boxTint;
        // The box fades together with the title, because its tint alpha is scaled by the title's
        // current alpha.
        batch.setColor(boxTint.r, boxTint.g, boxTint.b, boxTint.a * quadCommand.getColor().a);
        // The box size is multiplied by the text scale, so the box zooms with the title.
        float boxWidth = (ScreenUtils.isLandscape() ? 180 : 120) * quadCommand.getScaleX();
        float boxHeight = (ScreenUtils.isLandscape() ? 80 : 110) * quadCommand.getScaleY();
        // The box is centred on the description's anchor, which sits 15% of screen height below
        // the screen centre.
        background.drawBox(
            batch, 
            centerX - 0.5F * boxWidth, 
            centerY - ScreenUtils.getHeight() * 0.15F - 0.5F * boxHeight, 
            boxWidth, 
            boxHeight
        ); 
        
        //Draw Description
        quadCommand.setPosition(centerX, centerY - ScreenUtils.getHeight() * 0.15F)
                   .setAlignment(0, 0)
                   .setTint((Color) null);
        // The description keeps the zoom scale but is faded only by the transition value, not by
        // progress, and is drawn untinted because the tint was cleared above.
        quadCommand.setAlpha(transitionValue).draw(descriptionText);
    }
}
