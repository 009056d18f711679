/*
 * Shows a black screen while an AssetReloadScreen runs, then fades to white into the screen given
 * at construction. The reloader is added as an object only when this screen is disposed, and its
 * finish callback performs the switch.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;

public class TransitionScreen extends BaseScreen {

    public final BaseScreen nextScreen;
    public final AssetReloadScreen fader;

    public TransitionScreen(BaseScreen nextScreen) {
        this.nextScreen = nextScreen;
        fader = new AssetReloadScreen();
        fader.setOnFinished(this::fadeToNextScreen);
    }

    @Override
    public void render(DrawBatch batch) {
        // The screen is cleared to opaque black each frame, before child objects draw.
        batch.clear(0, 0, 0, 1);
        super.render(batch);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        addObject(fader);
    }

    public void fadeToNextScreen() {
        switchTo(nextScreen, FadeType.FADE_TO_WHITE);
    }

}
