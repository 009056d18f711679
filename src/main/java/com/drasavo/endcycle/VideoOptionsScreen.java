/*
 * Builds the video options menu by adding one option listener per setting, all sharing the same
 * settings data and manager.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Video options menu; window mode, vsync and prerecord options are added only when not
 * running on mobile.
 */
public class VideoOptionsScreen extends LocalizedEntry {

    public VideoOptionsScreen(SettingsModel data, SettingsManager screen) {
        super(OptionMessages.Video);
        // The mobile check runs twice so the desktop-only options sit around the shared ones; on
        // desktop the listeners are added as window mode, vsync, screen, texture filter, graphics,
        // prerecord and prerecord fps.
        if (!ScreenUtils.isMobile()) {
            addListener(new WindowModeOption(data, screen));
            addListener(new VSyncOption(data, screen));
        }
        addListener(new ScreenOption(data, screen));
        addListener(new TextureFilterOption(data, screen));
        addListener(new GraphicsOption(data, screen));
        if (!ScreenUtils.isMobile()) {
            addListener(new PrerecordOption(data, screen));
            addListener(new PrerecordFpsOption(data, screen));
        }
    }

}
