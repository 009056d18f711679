/*
 * The constructor stores itself as the static instance, loads the keyboard bindings and applies
 * the saved settings, so getInstance returns null until it has run. Changes flow through apply,
 * which passes a model to the SettingsManager and keeps a copy as current. save writes the file
 * separately, and loadSettings compares the current settings with what is on disk. Controller
 * bindings are created lazily per Controller and cached.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.features.settings.SettingsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owner of the settings: the current {@link SettingsModel}, applied to the game through the
 * {@link SettingsManager} and saved to settings.json in local storage, and the input sources
 * (button bindings) of the keyboard and of each controller. Created once at start, which loads
 * and applies the saved settings.
 */
public class GameSettings {
    public static final String PATH = "settings.json";

    public static GameSettings instance;

    public final SettingsManager manager = new SettingsManager();
    public final Map<Controller, InputSource> controllerSources = new HashMap<>();

    public GameSettings() {
        instance = this;
        InputManager.inputMapper.load();
        apply(loadSaved());
    }

    /**
     * The current settings, or null before the settings exist.
     */
    public static SettingsModel getInstance() {
        return instance == null ? null : instance.getCurrent();
    }

    public SettingsModel getCurrent() {
        return manager.settings;
    }

    /**
     * The manager that applies single settings as they are changed.
     */
    public SettingsManager getMetrics() {
        return manager;
    }

    public boolean hasChanges(SettingsModel model) {
        // Relies on SettingsModel.equals and is true when the given model differs from the applied
        // one.
        return !model.equals(getCurrent());
    }

    /**
     * Whether the current settings differ from the saved ones, i.e. changes were applied at once
     * but not saved.
     */
    public boolean loadSettings() {
        // Reads the file again on every call.
        return !getCurrent().equals(loadSaved());
    }

    /**
     * The settings saved, or the defaults when none are.
     */
    public SettingsModel loadSaved() {
        FileHandle file = GameFiles.getFile(PATH);
        // A missing file gives a new SettingsModel with its defaults. A file that does not parse
        // throws from GameFiles.read.
        return file.exists() ? GameFiles.read(file, GameFiles.json, SettingsModel.class) : new SettingsModel();
    }

    /**
     * Applies the model to the game and makes a copy of it the current settings.
     */
    public void apply(SettingsModel model) {
        manager.applySettings(model);
        // A copy is kept, so later edits to the caller's model do not change the current settings
        // without another apply.
        manager.settings = model.copy();
    }

    public void save(SettingsModel model) {
        GameFiles.write(GameFiles.getFile(PATH), model, GameFiles.json);
    }

    public void save() {
        save(getCurrent());
    }

    /**
     * The keyboard's source and those of the controllers seen so far.
     */
    public List<InputSource> getInputSources() {
        List<InputSource> sources = new ArrayList<>();
        // The keyboard source is always first; the order of controller sources follows the HashMap
        // and is not fixed.
        sources.add(InputManager.inputMapper);
        sources.addAll(controllerSources.values());
        return sources;
    }

    /**
     * The bindings of a controller, loaded when the controller is first seen.
     */
    public InputSource getInputSource(Controller controller) {
        InputSource source = controllerSources.get(controller);
        if (source == null) {
            source = new DefaultInputSource(controller);
            // load runs once, when the source is created; later calls for the same Controller
            // return the cached source.
            source.load();
            controllerSources.put(controller, source);
        }
        return source;
    }
}
