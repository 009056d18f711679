/*
 * Keeps a SettingsModel in step with the live game systems. loadSettings reads the current audio,
 * display, rendering, locale and input state into a fresh model. Each setter pushes one value to
 * its system and records it in the model. applySettings replays a whole saved model through those
 * setters. Several setters compare against the stored model and skip work when nothing changed, so
 * loadSettings should run first for those comparisons to match the real state.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.language.LocaleInfo;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.objects.Point;

public class SettingsManager {

    public SettingsModel settings = new SettingsModel();

	public static Point defaultWindowedSize() {
		return computeWindowedSize(240, 135);
	}

	/**
	 * Picks the largest whole multiple of the design size that fits the display, then steps down
	 * one so the window stays smaller than the screen, but never below 1. For a 1920x1080 display
	 * and 240x135: min(8, 8) = 8, minus 1 gives 7, so the window is 1680x945.
	 */
	public static Point computeWindowedSize(int designWidth, int designHeight) {
        Graphics.DisplayMode d = Gdx.graphics.getDisplayMode();
        int gameScale = Math.min(d.width / designWidth, d.height / designHeight);
        gameScale = Math.max(gameScale - 1, 1);
        return new Point(designWidth * gameScale, designHeight * gameScale);
	}


	//we store here the window size from before switching to fullscreen
	public Point windowedSize;

	public void loadSettings() {
		settings = new SettingsModel();
		settings.setVSync(true);
		settings.setMusicVolume(GameServices.instance.getMusicVolume());
        settings.setSoundEffectsVolume(SoundManager.getVolume());
		settings.setWindowed(!Gdx.graphics.isFullscreen());
		settings.setFilter(ScreenMetrics.instance.getRenderer().getFilter());
		settings.setGameScale(ScreenMetrics.instance.getRenderer().getQuality());
        settings.setPrerecordedSize((int) FrameRecorder.instance.getFillRatio());
        settings.setButtonTips(KeyIcons.isEnabled());
        settings.setLocaleInfo(LocalizationManager.getLocale());
        settings.setColorBlind(AnimatedDrawable.isMirrored());
        settings.setMenuTheme(Colors.menuTheme);
        settings.setVibrationsEnabled(Events.isVibrationEnabled());
	}

    public void setSoundEffectsVolume(float volume) {
    	// Out-of-range input is clamped before it reaches the model or the sound system, e.g. 1.5
    	// becomes 1.0.
    	volume = MathUtils.clamp(volume, 0f, 1f);
		settings.setSoundEffectsVolume(volume);
        SoundManager.setVolume(volume);
    }

	public void setVibrationsEnabled(boolean enabled) {
    	Events.setVibrationEnabled(enabled);
    	settings.setVibrationsEnabled(enabled);
	}

	public void setWindowed(boolean windowed) {
		// Only desktop switches modes; elsewhere the call does nothing and the model is left
		// unchanged. A value equal to the stored one is also ignored.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
	        if (windowed != settings.isWindowed()) {
	            if (windowed) {
	            	Point size = windowedSize != null ? windowedSize : defaultWindowedSize();
					Gdx.graphics.setWindowedMode(size.x, size.y);
	            } else {
	                // Captures the current window size before going fullscreen so a later switch
	                // back restores it. Without a saved size, the default size is used.
	                windowedSize = new Point(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	
	                Graphics.DisplayMode mode = Gdx.graphics.getDisplayMode();
	    			Gdx.graphics.setFullscreenMode(mode);
	            }
	            settings.setWindowed(windowed);
	        }
		}
	}

	public void setVSync(boolean enabled) {
		settings.setVSync(enabled);
		Gdx.graphics.setVSync(enabled);
	}

	/**
	 * Each value goes through its own setter, so it is clamped or compared against the stored
	 * model, and it is applied to the live system as well as recorded here.
	 */
	public void applySettings(SettingsModel settings) {
        setMusicVolume(settings.getMusicVolume());
        setSoundEffectsVolume(settings.getSoundEffectsVolume());
        setWindowed(settings.isWindowed());
        setFilter(settings.getFilter());
        setGameScale(settings.getGameScale());
        setPrerecordedSize(settings.getPrerecordedSize(), settings.getPrerecordedFps());
        setButtonTips(settings.isButtonTips());
        setLocaleInfo(settings.getLocaleInfo());
        setColorBlind(settings.isColorBlind(), null);
        setMenuTheme(settings.getMenuTheme());
        setVSync(settings.isVSync());
        setVibrationsEnabled(settings.isVibrationsEnabled());
	}

    public void setMusicVolume(float volume) {
    	volume = MathUtils.clamp(volume, 0f, 1f);
        GameServices.instance.setMusicVolume(volume);
		settings.setMusicVolume(volume);
    }

	public void setFilter(Texture.TextureFilter filter) {
		ScreenMetrics.instance.getRenderer().setFilter(filter);
		settings.setFilter(filter);
	}

	public void setGameScale(int scale) {
	    ScreenMetrics.instance.getRenderer().setQuality(scale);
	    settings.setGameScale(scale);
	}

	public void setPrerecordedSize(int size, int fps) {
		// The recorder is reconfigured only when the size or fps differs from the stored values.
		if (settings.getPrerecordedSize() != size || settings.getPrerecordedFps() != fps) {
			FrameRecorder.instance.configure(size, fps);
            settings.setPrerecordedSize(size);
            settings.setPrerecordedFps(fps);
		}
	}

    public void setLocaleInfo(LocaleInfo localeInfo) {
        // Compares by reference, so only a different LocaleInfo object triggers a locale change.
        if (settings.getLocaleInfo() != localeInfo) {
            LocalizationManager.setLocale(localeInfo);
            settings.setLocaleInfo(localeInfo);
        }
    }

    public void setButtonTips(boolean enabled) {
        KeyIcons.setEnabled(enabled);
        settings.setButtonTips(enabled);
    }

   	public void setColorBlind(boolean colorBlind, BaseScreen screen) {
		AnimatedDrawable.setMirrored(colorBlind);
        settings.setColorBlind(colorBlind);
    }

    public void setMenuTheme(ID id) {
		settings.setMenuTheme(id);
		Colors.setMenuTheme(id);
    }
}
