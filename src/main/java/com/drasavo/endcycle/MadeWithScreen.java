package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Splash screen that shows the libgdx logo for 1.6 time units, or until select is pressed, and
 * then fades to white into PostLogoScreen.
 */
public class MadeWithScreen extends BaseScreen {

    public final Drawable logo;
    /**
     * Tracks elapsed time. The transition fires once, on the update where this first reaches its
     * maximum.
     */
    public BoundedFloat progressBar = new BoundedFloat(0, 1.6f);

    {
        logo = Drawables.libgdx_logo.get();
    }

    @Override
    public void drawObjects(DrawBatch batch, float parentAlpha, float parentColor) {
        batch.setBaseColor(1, 1, 1, 1);
        LabelBuilder drawParams = FontDraw.lookup(batch).setRange(0, 1).setFont(Fonts.FONT_WHITED);
        scaleToFit(logo);
        float y = ScreenUtils.getHeight() * 0.5f;
        logo.draw(batch, ScreenUtils.getWidth() * 0.5f, y, 0, 0);
        drawParams.setPosition(ScreenUtils.getWidth() * 0.5f, y + logo.getHeight(0.0) * 0.5f + 10).setRange(0, -1).draw("Made with");
    }

    @Override
    public void update(float deltaTime) {
        if (!progressBar.atMax()) {
            progressBar.increase(deltaTime);
            if (progressBar.atMax()) {
                goToNextScreen();
            }
        }
    }

    @Override
    public boolean triggerTouch(TouchEvent e) {
        return true;
    }

    /**
     * Skipping sets the bar to its maximum first, so the following update cannot start a second
     * transition. Every button event is consumed.
     */
    @Override
    public boolean triggerButton(InputEvent e) {
        if (e.isPressed() && e.matchesKey(KeyCode.MENU_SELECT) && !progressBar.atMax()) {
            progressBar.toMax();
            goToNextScreen();
        }
        return true;
    }

    @Override
    public void hide() {
        super.hide();
        InputManager.removeActiveListener(this);
    }

    @Override
    public void onDispose() {
        // Resetting the bar lets the screen run its full delay again if it is reused.
        progressBar.toMin();
    }

    @Override
    public void onShown() {

    }

    @Override
    public void show() {
        super.show();
        InputManager.activateListener(this);
    }

    public void goToNextScreen() {
        switchTo(new PostLogoScreen(), FadeType.FADE_TO_WHITE);
    }

    public void scaleToFit(Drawable drawable) {
        float width = ScreenUtils.getWidth() * 0.45f;
        float height = ScreenUtils.getHeight() * 0.25f;
        drawable.setScaleFromSize(width, height, true);
    }
}
