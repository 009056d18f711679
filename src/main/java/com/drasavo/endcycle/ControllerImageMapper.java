/*
 * Binds Xbox button images to the button and axis codes of a connected controller. The
 * controller's own ControllerMapping is used when the controller is an AdvancedController and
 * reports one. Otherwise the parent XboxButtonMapping configuration runs. Face, shoulder, trigger,
 * menu and stick-click images come from the mapping's button fields. Stick directions come from
 * offset axis codes, and the triggers and d-pad also get fixed codes.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.AdvancedController;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerMapping;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;

public class ControllerImageMapper extends XboxButtonMapping {

    @Override
    public void configure(Controller controller) {
        if (controller instanceof AdvancedController) {
            AdvancedController advancedController = (AdvancedController) controller;
            ControllerMapping mapping = advancedController.getMapping();
            if (mapping != null) {
                // Axis directions are coded as the axis index offset by 420, negated for the opposite direction
                int axisLeftX = mapping.axisLeftX + 420;
                int axisLeftY = mapping.axisLeftY + 420;
                int axisRightX = mapping.axisRightX + 420;
                int axisRightY = mapping.axisRightY + 420;
                bindButton(ButtonImages.XBOX_A, mapping.buttonA);
                bindButton(ButtonImages.XBOX_B, mapping.buttonB);
                bindButton(ButtonImages.XBOX_X, mapping.buttonX);
                bindButton(ButtonImages.XBOX_Y, mapping.buttonY);
                bindButton(ButtonImages.XBOX_LB, mapping.buttonL1);
                bindButton(ButtonImages.XBOX_RB, mapping.buttonR1);
                bindButton(ButtonImages.XBOX_LT, mapping.buttonL2);
                bindButton(ButtonImages.XBOX_RT, mapping.buttonR2);
                // LT and RT get a second binding to fixed codes, in addition to the button codes
                // from the mapping.
                bindButton(ButtonImages.XBOX_LT, -424);
                bindButton(ButtonImages.XBOX_RT, -425);
                bindButton(ButtonImages.XBOX_BACK, mapping.buttonBack);
                bindButton(ButtonImages.XBOX_START, mapping.buttonStart);
                // The d-pad images use fixed codes, not values from the mapping, so they are the
                // same for every mapped controller.
                bindButton(ButtonImages.XBOX_POV_RIGHT, 14);
                bindButton(ButtonImages.XBOX_POV_UP, 11);
                bindButton(ButtonImages.XBOX_POV_DOWN, 12);
                bindButton(ButtonImages.XBOX_POV_LEFT, 13);
                bindButton(ButtonImages.XBOX_LEFT_AXIS, mapping.buttonLeftStick);
                bindButton(ButtonImages.XBOX_LEFT_AXIS_LEFT, axisLeftX);
                bindButton(ButtonImages.XBOX_LEFT_AXIS_RIGHT, -axisLeftX);
                bindButton(ButtonImages.XBOX_LEFT_AXIS_UP, axisLeftY);
                bindButton(ButtonImages.XBOX_LEFT_AXIS_DOWN, -axisLeftY);
                bindButton(ButtonImages.XBOX_RIGHT_AXIS, mapping.buttonRightStick);
                bindButton(ButtonImages.XBOX_RIGHT_AXIS_LEFT, axisRightX);
                bindButton(ButtonImages.XBOX_RIGHT_AXIS_RIGHT, -axisRightX);
                bindButton(ButtonImages.XBOX_RIGHT_AXIS_UP, axisRightY);
                bindButton(ButtonImages.XBOX_RIGHT_AXIS_DOWN, -axisRightY);
            } else {
                // A controller that reports no mapping falls back to the parent's bindings, the
                // same as a controller that is not an AdvancedController.
                super.configure(controller);
            }
        } else {
            super.configure(controller);
        }
    }
}
