/*
 * Holds every user setting as a public field set to its first-start default; Lombok @Data adds
 * accessors and value equality. copy sends the model through libGDX Json and back to make an
 * independent copy.
 */
package com.drasavo.endcycle.features.settings;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.engine.language.LocaleInfo;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.theme.MenuThemes;
import com.drasavo.endcycle.screens.background.BackgroundMode;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

/**
 * The player's settings, as edited in the settings screen and saved to settings.json. The field
 * values are the defaults of a first start.
 */
@Data
@KeepClass
public class SettingsModel {

    // gameplay and interface
    public boolean conMode;
    public boolean hideUI;
    public boolean mobileBattleUI;
    public boolean infiniteScroll;
    public boolean vocProMode;
    public boolean animateRoleChange = true;
    public boolean fieldFlickers = true;
    public boolean battleZooms = true;
    public boolean battleShaking = true;
    public boolean spectators = true;
    public boolean buttonTips = true;
    public boolean colorBlind;
    public boolean vibrationsEnabled = true;
    /**
     * Read from LocaleInfo.getDefault each time a model is built, not fixed in the code.
     */
    public LocaleInfo localeInfo = LocaleInfo.getDefault();
    /**
     * Default is the ID of MenuThemes.Default, taken when the model is built.
     */
    public ID menuTheme = MenuThemes.Default.getId();
    public BackgroundMode battleBG = BackgroundMode.Normal;

    // video
    public boolean windowed;
    public boolean VSync = true;
    public boolean simpleShadows;
    public Texture.TextureFilter filter = Texture.TextureFilter.Nearest;
    /**
     * Default scale of 1.
     */
    public int gameScale = 1;

    // audio
    public float musicVolume = 1;
    /**
     * Both volumes start at 1.
     */
    public float soundEffectsVolume = 1;

    // recording
    public boolean autoRecord = true;
    /** How many auto-recorded replays are kept. */
    public int replays = 25;
    /** Seconds of play kept for a GIF; 0 keeps none. */
    public int prerecordedSize;
    public int prerecordedFps = 50;

    /**
     * A deep copy, to edit without changing this model.
     */
    public SettingsModel copy() {
        // Reading back the written form builds new instances of the object fields, so editing the
        // copy's colour-free fields such as ID or LocaleInfo leaves this model untouched; only
        // what Json can write and read survives the trip.
        Json json = new Json();
        return json.fromJson(SettingsModel.class, json.toJson(this));
    }
}
