/*
 * Shows the current credit area's name centred near the top of the screen, fading it in; setCredit
 * restarts the fade and update advances it every frame.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.credits.CreditArea;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Heading of the credits battle: the name of the credit area whose names are on the field. It
 * fades in each time the area changes.
 */
public class CreditsView extends BaseScreenObject {
    public final BoundedFloat fade = new BoundedFloat(0f, 1f, 2f);
    public CreditArea credit;

    public void setCredit(CreditArea credit) {
        this.credit = credit;
        // Resetting the fade to its minimum makes each new area's name fade in from transparent.
        fade.toMin();
    }

    @Override
    public void update(float delta) {
        fade.increase(delta);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (credit != null) {
            // The name is centred horizontally 20 units below the top edge, and its alpha follows
            // the fade value.
            FontDraw.lookup(batch).setPosition(ScreenUtils.getWidth() * 0.5f, ScreenUtils.getHeight() - 20).setRange(0, 1)
                    .setFont(Fonts.FONT_THICK_WHITED).setAlpha(fade.getVal()).draw(credit.getArea());
        }
    }

    @Override
    public byte getLayer() {
        return 13;
    }

    @Override
    public boolean remove() {
        // This element never asks to be removed.
        return false;
    }
}
