/*
 * Holds one controller's key bindings and button images. They start from defaults chosen by
 * whether the controller is the keyboard, and they persist as JSON under the device's name. A
 * lookup goes from a key code to its binding, then to the binding's button ids, then to images.
 * Edits change the binding lists in place; load swaps in the saved copy or the defaults, and save
 * writes both.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bindings of one device: its default bindings and button images, changed by the binding menus and
 * saved per device name in controls/&lt;name&gt;.json. The no-argument source is the keyboard's.
 */
public class DefaultInputSource implements InputSource {
    public final Controller controller;
    public final ControllerBindings defaults;
    public final ControllerBinder imageBinder;
    public List<KeyBinding> bindings;
    public ButtonImageBindings images;

    public DefaultInputSource() {
        this(InputManager.keyboardController);
    }

    /**
     * The keyboard gets the key bindings, any other controller the pad bindings (from its mapping
     * when it reports one).
     */
    public DefaultInputSource(Controller controller) {
        this(controller,
                controller == InputManager.keyboardController ? new DefaultKeyBindings() : new ControllerBindings2(new DefaultControllerBindings()),
                controller == InputManager.keyboardController ? new KeyboardButtonMapping() : new ControllerImageMapper());
    }

    public DefaultInputSource(Controller controller, ControllerBindings defaults, ControllerBinder imageBinder) {
        this.controller = controller;
        this.defaults = defaults;
        this.imageBinder = imageBinder;
        setDefaults();
    }

    public final void setDefaults() {
        // Replaces both fields with what the default binders produce for this controller, so edits
        // that were not saved are dropped.
        bindings = defaults.getMappings(controller);
        images = imageBinder.bindController(controller);
    }

    public KeyBinding getBinding(KeyCode key) {
        // A linear search that returns the first binding for the key, or null; a later binding for
        // the same key is never reached.
        for (KeyBinding binding : bindings) {
            if (binding.keyCode == key) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public boolean matches(KeyCode key, int buttonId) {
        KeyBinding binding = getBinding(key);
        return binding != null && binding.keys.contains(buttonId);
    }

    @Override
    public KeyCode getKeyCodeAt(KeyCodeCategory category, int buttonId) {
        for (KeyBinding binding : bindings) {
            // Bindings are checked in list order, so a button bound to two keys of one category
            // reports the earlier key.
            if (binding.keyCode.getCategory() == category && binding.keys.contains(buttonId)) {
                return binding.keyCode;
            }
        }
        return null;
    }

    @Override
    public List<Integer> getKeyIndices(KeyCode key) {
        KeyBinding binding = getBinding(key);
        // Returns the binding's own list and not a copy, so changing it changes the binding. An
        // unbound key gets an immutable empty list.
        return binding == null ? Collections.<Integer>emptyList() : binding.keys;
    }

    @Override
    public void setKeyBinding(KeyCode key, int buttonId) {
        KeyBinding binding = getBinding(key);
        // A key with no binding gets one added, so afterwards the key is bound to this single
        // button.
        if (binding == null) {
            bindings.add(binding = new KeyBinding(key, new ArrayList<Integer>()));
        }
        binding.keys.clear();
        binding.keys.add(buttonId);
    }

    @Override
    public void toggleBinding(KeyCode key, int buttonId) {
        KeyBinding binding = getBinding(key);
        if (binding == null) {
            setKeyBinding(key, buttonId);
        } else if (!binding.keys.remove((Integer) buttonId)) {
            binding.keys.add(buttonId);
        }
    }

    @Override
    public void setButtonImages(int buttonId, ButtonImages buttonImages) {
        images.put(buttonId, buttonImages);
    }

    @Override
    public Drawable getKeyDrawable(KeyCode key) {
        // Returns the image of the first bound button that has one, or null when none does.
        for (int buttonId : getKeyIndices(key)) {
            Drawable drawable = images.getDrawable(buttonId);
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }

    @Override
    public List<Drawable> getKeyDrawables(KeyCode key) {
        List<Drawable> drawables = new ArrayList<>();
        for (int buttonId : getKeyIndices(key)) {
            // Unlike getKeyDrawable, every bound button adds an entry whether or not it has an
            // image.
            drawables.add(images.getDrawable(buttonId));
        }
        return drawables;
    }

    @Override
    public boolean isConnected() {
        return ControllerUtils.isConnected(controller);
    }

    /**
     * Only pressed-button state would be cleared here, and this source keeps none.
     */
    @Override
    public void clearState() {
    }

    public FileHandle getFile() {
        // The file is named after the controller, so two devices that report the same name share
        // one file.
        return Gdx.files.local("controls/" + ControllerUtils.getControllerName(controller) + ".json");
    }

    @Override
    public void load() {
        FileHandle file = getFile();
        // With no saved file, the defaults are applied again and unsaved edits are dropped.
        if (!file.exists()) {
            setDefaults();
            return;
        }
        Saved saved = new Json().fromJson(Saved.class, file);
        bindings = saved.bindings;
        images = saved.images;
        // The loaded images are refreshed, the same way reload refreshes them.
        images.refresh();
    }

    @Override
    public void reload() {
        images.refresh();
    }

    @Override
    public void save() {
        Saved saved = new Saved();
        saved.bindings = bindings;
        saved.images = images;
        // The file is overwritten, not appended to.
        getFile().writeString(new Json().prettyPrint(saved), false);
    }

    @Override
    public void reset() {
        setDefaults();
    }

    /**
     * The saved form: key bindings and the chosen button images.
     */
    public static class Saved {
        public List<KeyBinding> bindings;
        public ButtonImageBindings images;
    }
}
