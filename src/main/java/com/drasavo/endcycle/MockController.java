package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;
import com.drasavo.utils.java.Objects;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockController implements Controller, InputSource {

    /**
     * Keys never set are read through Objects.get with false as the fallback.
     */
    public Map<Integer, Boolean> buttonStates = new HashMap<>(0);

    @Override
    public boolean getButton(int key) {
        return Objects.get(buttonStates, key, false);
    }

    public void setButtonState(int key, boolean value) {
        buttonStates.put(key, value);
    }

    @Override
    public String getName() {
        // The name comes from hashCode, which this class does not override, so it is built from
        // Object's hash.
        return "Mock" + hashCode();
    }

    @Override
    public boolean matches(KeyCode key, int value) {
        return (key.ordinal() == value);
    }

    @Override
    public List<Integer> getKeyIndices(KeyCode key) {
        return Collections.singletonList(key.ordinal());
    }

    /**
     * Returns null for an index outside 0..values.length-1 or for a key from another category;
     * otherwise it returns the KeyCode whose ordinal is keyIndex.
     */
    @Override
    public KeyCode getKeyCodeAt(KeyCodeCategory category, int keyIndex) {
        KeyCode[] values = KeyCode.values();
        if (keyIndex < 0 || keyIndex >= values.length) {
            return null;
        }
        KeyCode keyCode = values[keyIndex];
        if (keyCode.getCategory() != category) {
            return null;
        }
        return keyCode;
    }

    @Override
    public void setButtonImages(int key, ButtonImages newImages) {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void addListener(ControllerListener listener) {
    }

    @Override
    public Drawable getKeyDrawable(KeyCode key) {
        return null;
    }

    @Override
    public void clearState() {
    }

    @Override
    public void setKeyBinding(KeyCode key, int keyIndex) {
    }

    /**
     * Because this list is empty, a KeyBindingLabel for this source draws no key icons.
     */
    @Override
    public List<Drawable> getKeyDrawables(KeyCode key) {
        return Collections.emptyList();
    }

    @Override
    public Vector3 getAccelerometer(int code) {
        return null;
    }

    @Override
    public float getAxis(int axisCode) {
        return 0;
    }

    @Override
    public PovDirection getPov(int povCode) {
        return null;
    }

    @Override
    public boolean getSliderX(int sliderIndex) {
        return false;
    }

    @Override
    public boolean getSliderY(int sliderIndex) {
        return false;
    }

    @Override
    public void load() {
    }

    @Override
    public void removeListener(ControllerListener listener) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void reload() {
    }

    @Override
    public void toggleBinding(KeyCode key, int keyIndex) {
    }

    @Override
    public void save() {
    }

    @Override
    public void setAccelerometerSensitivity(float sensitivity) {
    }

    public void setKeyState(KeyCode key, boolean value) {
        setButtonState(key.ordinal(), value);
    }
}
