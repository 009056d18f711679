/*
 * Splash screen that spins and grows a logo on a white background and then fades to the next
 * screen. Each update first advances a 2.1 s fade timer; when the timer reaches its maximum, it
 * starts a fade-to-white switch. The same update then grows the logo and rebuilds its transform. A
 * menu-select press jumps the timer to its maximum and switches at once. Showing the screen makes
 * it the active input listener, and hiding it removes it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Interpolation;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class LogoScreen extends BaseScreen
{
    public final Drawable logo;
    public Interpolation logoInterpolation;
    public BoundedFloat growProgress, fadeProgress;
    public Affine2 logoTransform;

    public LogoScreen()
    {
        logo = Drawables._12B3_Logo.get();
        logoInterpolation = Interpolation.swingOut;
        growProgress = new BoundedFloat(0, 1, 1.2f);
        fadeProgress = new BoundedFloat(0, 2.1f);
        logoTransform = new Affine2();

    }

    @Override
    public void drawObjects(DrawBatch batch, float offsetX, float offsetY)
    {
        // The screen is cleared to white before any objects are drawn, so both the objects and the
        // logo appear on a white background.
        batch.clear(Color.WHITE);

        super.drawObjects(batch, offsetX, offsetY);

        batch.setColor(Color.WHITE);
        batch.draw(logo.getToDraw().getFrameRegion(logo.getAnimState()), logo.getWidth(ScreenMetrics.stateTime), logo.getHeight(ScreenMetrics.stateTime), logoTransform);
    }

    @Override
    public void onUpdate(float delta)
    {
        updateFade(delta);

        growProgress.increase(delta);
        float scaleFactor = growProgress.getVal();
        // The width reaches its full 60% of the screen once growProgress is 0.25; for example, a
        // value of 0.1 gives 0.4, or 24% of the screen width.
        scaleFactor = Math.min(scaleFactor * 4, 1);

        logo.setScaleFromSize(ScreenMetrics.getWidth() * .6f * scaleFactor, ScreenMetrics.getHeight() * .6f, true);
        float w = logo.getWidth(ScreenMetrics.stateTime) * .5f;
        float h = logo.getHeight(ScreenMetrics.stateTime) * .5f;

        // Centring the logo on the origin first makes the rotation turn it about its own centre.
        // The final translation then moves it to the middle of the screen, shifted by 0.4 of its
        // half-width and 0.3 of its half-height.
        logoTransform.setToTranslation(-w, -h);
        logoTransform.preRotate(logoInterpolation.apply(growProgress.getVal()) * 360);
        logoTransform.preTranslate(ScreenMetrics.getWidth() * .5f + w * .4f, ScreenMetrics.getHeight() * .5f + h * .3f);
    }

    @Override
    public void onShown()
    {
        clearObjects();
    }

    public void updateFade(float delta)
    {
        // The guard stops fadeToMenu from running on every frame once the timer is full.
        if (!fadeProgress.atMax())
        {
            fadeProgress.increase(delta);
            if (fadeProgress.atMax())
                fadeToMenu();
        }
    }

    @Override
    public void hide()
    {
        super.hide();
        InputManager.removeActiveListener(this);
    }

    @Override
    public void onDispose()
    {
        // The timer is rewound here, so a reused instance plays the full delay again.
        fadeProgress.toMin();

        InputManager.resetActiveListeners();
    }

    @Override
    public void show()
    {
        super.show();

        InputManager.activateListener(this);
        GameServices.instance.setColor(Colors.logo);
    }

    public void fadeToMenu()
    {
        switchTo(new MadeWithScreen(), FadeType.FADE_TO_WHITE);
    }

    @Override
    public boolean triggerButton(InputEvent key)
    {
        if (key.isPressed() && key.matchesKey(KeyCode.MENU_SELECT))
            skipToMenu();

        // Returns true even for other keys, so no button input passes beyond this screen.
        return true;
    }

    public void skipToMenu()
    {
        // Filling the timer first stops updateFade from starting a second switch later.
        fadeProgress.toMax();

        fadeToMenu();
    }

    @Override
    public boolean triggerTouch(TouchEvent event)
    {
        return true;
    }
}
