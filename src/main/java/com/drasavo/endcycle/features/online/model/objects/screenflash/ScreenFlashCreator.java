/*
 * Captures the two timing values of a FadingTint so an equal tint can be rebuilt on a client. The
 * copying constructor reads them from a live tint, and create builds a new FadingTint from them.
 */
package com.drasavo.endcycle.features.online.model.objects.screenflash;

import com.drasavo.endcycle.FadingTint;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class ScreenFlashCreator extends ScreenObjectCreator<FadingTint> {

    /**
     * The time to hold the color in place for.
     */
    public float stay;

    /**
     * The speed to fade out.
     */
    public float speed;

    /**
     * No-argument form; stay and speed stay at zero until they are set.
     */
    public ScreenFlashCreator() {
    }

    public ScreenFlashCreator(FadingTint object) {
        stay = object.getFadeInMax();
        speed = object.getFadeOutSpeed();
    }

    @Override
    public FadingTint create(OnlineClientGameScreen gameScreen, float sync) {
        // The game screen and sync value are not used.
        return new FadingTint(stay, speed);
    }
}
