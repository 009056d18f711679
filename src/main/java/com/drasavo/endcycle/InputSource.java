/*
 * The contract for one device's bindings, used in both directions. matches and getKeyCodeAt turn a
 * raw press into a KeyCode, while getKeyIndices and the drawable getters go from a KeyCode to its
 * buttons for display. The setters change bindings. load, save and reset move bindings to and from
 * storage, and reload only refreshes the images.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;

import java.util.List;

/**
 * The bindings of one input device: which raw button ids (keys, buttons, axis and POV codes as
 * InputManager numbers them) stand for which KeyCode, and which image shows each button.
 */
public interface InputSource {
    /**
     * Whether the raw button id is bound to the key.
     */
    boolean matches(KeyCode key, int buttonId);

    /**
     * The key of the given category the raw button id is bound to, or null.
     */
    KeyCode getKeyCodeAt(KeyCodeCategory category, int buttonId);

    List<Integer> getKeyIndices(KeyCode key);

    /**
     * Replaces the key's buttons by the one given.
     */
    void setKeyBinding(KeyCode key, int buttonId);

    /**
     * Adds the button to the key's binding, or removes it if it is bound already.
     */
    void toggleBinding(KeyCode key, int buttonId);

    /**
     * Attaches the images drawn for one raw button id.
     */
    void setButtonImages(int buttonId, ButtonImages images);

    /**
     * The image of the key's first bound button, or null.
     */
    Drawable getKeyDrawable(KeyCode key);

    /**
     * One image per bound button (null where a button has none).
     */
    List<Drawable> getKeyDrawables(KeyCode key);

    boolean isConnected();

    void clearState();

    /**
     * Loads the saved bindings, or the defaults when none are saved.
     */
    void load();

    /**
     * Rebinds the button images after the assets were reloaded.
     */
    void reload();

    void save();

    /**
     * Restores and saves the default bindings.
     */
    void reset();
}
