/*
 * Binds each Xbox button image to a fixed integer code through bindButton; the controller passed
 * to configure is not read.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;

public class XboxButtonMapping extends ControllerBinder
{

	@Override
	public void configure(Controller aController)
	{
		bindButton(ButtonImages.XBOX_A, 0);
		bindButton(ButtonImages.XBOX_B, 1);
		bindButton(ButtonImages.XBOX_X, 2);
		bindButton(ButtonImages.XBOX_Y, 3);
		bindButton(ButtonImages.XBOX_LB, 4);
		bindButton(ButtonImages.XBOX_RB, 5);
		bindButton(ButtonImages.XBOX_BACK, 6);
		bindButton(ButtonImages.XBOX_START, 7);
		// The four pad directions use consecutive codes in a different order from their listing:
		// up 1338, down 1339, right 1340, left 1341.
		bindButton(ButtonImages.XBOX_POV_RIGHT, 1340);
		bindButton(ButtonImages.XBOX_POV_UP, 1338);
		bindButton(ButtonImages.XBOX_POV_DOWN, 1339);
		bindButton(ButtonImages.XBOX_POV_LEFT, 1341);
		// Both directions of an axis share a code; the sign selects the direction
		bindButton(ButtonImages.XBOX_LEFT_AXIS, 8);
		// For the left stick, 420 is left and -420 right, while 421 is up and -421 down; the right
		// stick repeats this with 422 and 423.
		bindButton(ButtonImages.XBOX_LEFT_AXIS_LEFT, 420);
		bindButton(ButtonImages.XBOX_LEFT_AXIS_RIGHT, -420);
		bindButton(ButtonImages.XBOX_LEFT_AXIS_UP, 421);
		bindButton(ButtonImages.XBOX_LEFT_AXIS_DOWN, -421);
		bindButton(ButtonImages.XBOX_RIGHT_AXIS, 9);
		bindButton(ButtonImages.XBOX_RIGHT_AXIS_LEFT, 422);
		bindButton(ButtonImages.XBOX_RIGHT_AXIS_RIGHT, -422);
		bindButton(ButtonImages.XBOX_RIGHT_AXIS_UP, 423);
		bindButton(ButtonImages.XBOX_RIGHT_AXIS_DOWN, -423);
		// The triggers are bound only to negative codes, -424 and -425, with no positive
		// counterpart.
		bindButton(ButtonImages.XBOX_LT, -424);
		bindButton(ButtonImages.XBOX_RT, -425);
	}

}
