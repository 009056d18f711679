/*
 * Lets the keyboard act as a libGDX Controller, so key events can go through the same
 * controller-based InputEvent path as gamepads. getButton reads the live key state from Gdx.input.
 * It reports no axes, hat, sliders or accelerometer, and it ignores listeners.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;

public class KeyboardController implements Controller {
    @Override
    public boolean getButton(int buttonCode) {
        // Button codes here are Gdx key codes, as sent by InputManager for keyboard events.
        return Gdx.input.isKeyPressed(buttonCode);
    }

    @Override
    public float getAxis(int axisCode) {
        return 0;
    }

    @Override
    public PovDirection getPov(int povCode) {
        // Callers must handle null for both the hat and the accelerometer.
        return null;
    }

    @Override
    public boolean getSliderX(int sliderCode) {
        return false;
    }

    @Override
    public boolean getSliderY(int sliderCode) {
        return false;
    }

    @Override
    public Vector3 getAccelerometer(int accelerometerCode) {
        return null;
    }

    @Override
    public void setAccelerometerSensitivity(float sensitivity) {

    }

    @Override
    public String getName() {
        return "Keyboard";
    }

    @Override
    public void addListener(ControllerListener listener) {

    }

    @Override
    public void removeListener(ControllerListener listener) {

    }
}
