/*
 * Lists the key and pad button images and loads them from one texture atlas. loadAll must run
 * before getDrawable can return anything. It opens the atlas once, looks up a region for each
 * constant by its lower-case name, and stores a Drawable for it on that constant. The atlas and
 * the drawables are shared state for the whole game, so every caller sees the same objects.
 */
package com.drasavo.endcycle.engine.input.binders.bindings.images;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.drasavo.endcycle.engine.graphics.Drawable;

import java.util.Locale;

/**
 * The images of keyboard keys and pad buttons shown in key hints and binding menus. Each image is
 * the region of {@link #ATLAS} named after the constant in lower case (keyboard_enter, xbox_a, ...).
 */
public enum ButtonImages {
    KEYBOARD_0,
    KEYBOARD_1,
    KEYBOARD_2,
    KEYBOARD_3,
    KEYBOARD_4,
    KEYBOARD_5,
    KEYBOARD_6,
    KEYBOARD_7,
    KEYBOARD_8,
    KEYBOARD_9,
    KEYBOARD_A,
    KEYBOARD_ALT_LEFT,
    KEYBOARD_ALT_RIGHT,
    KEYBOARD_B,
    KEYBOARD_BACKSLASH,
    KEYBOARD_BACKSPACE,
    KEYBOARD_C,
    KEYBOARD_CONTROL_LEFT,
    KEYBOARD_CONTROL_RIGHT,
    KEYBOARD_D,
    KEYBOARD_DEL,
    KEYBOARD_DOWN,
    KEYBOARD_E,
    KEYBOARD_END,
    KEYBOARD_ENTER,
    KEYBOARD_ESCAPE,
    KEYBOARD_F,
    KEYBOARD_F1,
    KEYBOARD_F10,
    KEYBOARD_F11,
    KEYBOARD_F12,
    KEYBOARD_F2,
    KEYBOARD_F3,
    KEYBOARD_F4,
    KEYBOARD_F5,
    KEYBOARD_F6,
    KEYBOARD_F7,
    KEYBOARD_F8,
    KEYBOARD_F9,
    KEYBOARD_FORWARDSLASH,
    KEYBOARD_G,
    KEYBOARD_H,
    KEYBOARD_HOME,
    KEYBOARD_I,
    KEYBOARD_J,
    KEYBOARD_K,
    KEYBOARD_L,
    KEYBOARD_LEFT,
    KEYBOARD_LEFT_BRACKET,
    KEYBOARD_M,
    KEYBOARD_MINUS,
    KEYBOARD_N,
    KEYBOARD_O,
    KEYBOARD_P,
    KEYBOARD_PAGE_DOWN,
    KEYBOARD_PAGE_UP,
    KEYBOARD_PLUS,
    KEYBOARD_Q,
    KEYBOARD_R,
    KEYBOARD_RIGHT,
    KEYBOARD_RIGHT_BRACKET,
    KEYBOARD_S,
    KEYBOARD_SHIFT_LEFT,
    KEYBOARD_SHIFT_RIGHT,
    KEYBOARD_SPACE,
    KEYBOARD_STAR,
    KEYBOARD_T,
    KEYBOARD_TAB,
    KEYBOARD_U,
    KEYBOARD_UP,
    KEYBOARD_V,
    KEYBOARD_W,
    KEYBOARD_X,
    KEYBOARD_Y,
    KEYBOARD_Z,

    XBOX_A,
    XBOX_B,
    XBOX_BACK,
    XBOX_LB,
    XBOX_LEFT_AXIS,
    XBOX_LEFT_AXIS_DOWN,
    XBOX_LEFT_AXIS_LEFT,
    XBOX_LEFT_AXIS_RIGHT,
    XBOX_LEFT_AXIS_UP,
    XBOX_LT,
    XBOX_POV_DOWN,
    XBOX_POV_LEFT,
    XBOX_POV_RIGHT,
    XBOX_POV_UP,
    XBOX_RB,
    XBOX_RIGHT_AXIS,
    XBOX_RIGHT_AXIS_DOWN,
    XBOX_RIGHT_AXIS_LEFT,
    XBOX_RIGHT_AXIS_RIGHT,
    XBOX_RIGHT_AXIS_UP,
    XBOX_RT,
    XBOX_START,
    XBOX_X,
    XBOX_Y;

    /**
     * Internal path, resolved through Gdx.files.internal.
     */
    public static final String ATLAS = "input/buttons.atlas";
    /**
     * Null until loadAll finds the file; while set, it makes later loadAll calls return at once.
     */
    public static TextureAtlas atlas;

    /**
     * Shared by every binding that shows this image; null while the atlas lacks it.
     */
    public Drawable drawable;

    /**
     * Also null before loadAll has loaded the atlas, so callers must allow for null.
     */
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Loads the atlas and every image once; later calls keep them, so the drawables the input
     * sources hold stay valid. Images stay null while the atlas is missing.
     */
    public static void loadAll() {
        FileHandle file = Gdx.files.internal(ATLAS);
        // With no file, nothing is set and atlas stays null, so a later call tries again.
        if (atlas != null || !file.exists()) {
            return;
        }
        atlas = new TextureAtlas(file);
        for (ButtonImages image : values()) {
            // Locale.ROOT keeps the lower-casing independent of the device language; e.g.
            // KEYBOARD_ENTER looks up keyboard_enter. findRegion returns null for a missing name,
            // which leaves only that image null.
            TextureAtlas.AtlasRegion region = atlas.findRegion(image.name().toLowerCase(Locale.ROOT));
            image.drawable = region == null ? null : new Drawable(region);
        }
    }
}
