/*
 * Binds keyboard key codes to the button images used for key prompts. Each bindButton call pairs
 * one ButtonImages entry with one or more libGDX key codes, and configure makes every binding in a
 * single pass.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;

public class KeyboardButtonMapping extends ControllerBinder {

	@Override
	public void configure(Controller ctr) {
		// Editing and modifier keys come first. End, Escape and the function-key images are given
		// literal integer codes rather than Input.Keys constants.
		bindButton(ButtonImages.KEYBOARD_ENTER, Input.Keys.ENTER);
		bindButton(ButtonImages.KEYBOARD_ALT_LEFT, Input.Keys.ALT_RIGHT);
		bindButton(ButtonImages.KEYBOARD_ALT_RIGHT, Input.Keys.ALT_RIGHT);
		bindButton(ButtonImages.KEYBOARD_STAR, Input.Keys.STAR);
		bindButton(ButtonImages.KEYBOARD_BACKSPACE, Input.Keys.BACKSPACE);
		bindButton(ButtonImages.KEYBOARD_LEFT_BRACKET, Input.Keys.LEFT_BRACKET);
		bindButton(ButtonImages.KEYBOARD_RIGHT_BRACKET, Input.Keys.RIGHT_BRACKET);
		bindButton(ButtonImages.KEYBOARD_CONTROL_LEFT, Input.Keys.CONTROL_LEFT);
		bindButton(ButtonImages.KEYBOARD_CONTROL_RIGHT, Input.Keys.CONTROL_RIGHT);
		bindButton(ButtonImages.KEYBOARD_DEL, Input.Keys.DEL);
		bindButton(ButtonImages.KEYBOARD_END, 132);
		bindButton(ButtonImages.KEYBOARD_ESCAPE, 131);
		bindButton(ButtonImages.KEYBOARD_HOME, Input.Keys.HOME);
		bindButton(ButtonImages.KEYBOARD_MINUS, Input.Keys.MINUS);
		bindButton(ButtonImages.KEYBOARD_PLUS, Input.Keys.PLUS);
		bindButton(ButtonImages.KEYBOARD_FORWARDSLASH, Input.Keys.SLASH);
		bindButton(ButtonImages.KEYBOARD_BACKSLASH, Input.Keys.BACKSLASH);
		bindButton(ButtonImages.KEYBOARD_PAGE_DOWN, Input.Keys.PAGE_DOWN);
		bindButton(ButtonImages.KEYBOARD_PAGE_UP, Input.Keys.PAGE_UP);
		bindButton(ButtonImages.KEYBOARD_SHIFT_RIGHT, Input.Keys.SHIFT_RIGHT);
		bindButton(ButtonImages.KEYBOARD_SHIFT_LEFT, Input.Keys.SHIFT_LEFT);
		bindButton(ButtonImages.KEYBOARD_SPACE, Input.Keys.SPACE);
		bindButton(ButtonImages.KEYBOARD_TAB, Input.Keys.TAB);
		bindButton(ButtonImages.KEYBOARD_F1, 244);
		bindButton(ButtonImages.KEYBOARD_F2, 245);
		bindButton(ButtonImages.KEYBOARD_F3, 246);
		bindButton(ButtonImages.KEYBOARD_F4, 247);
		bindButton(ButtonImages.KEYBOARD_F5, 248);
		bindButton(ButtonImages.KEYBOARD_F6, 249);
		bindButton(ButtonImages.KEYBOARD_F7, 250);
		bindButton(ButtonImages.KEYBOARD_F8, 251);
		bindButton(ButtonImages.KEYBOARD_F9, 252);
		bindButton(ButtonImages.KEYBOARD_F10, 253);
		bindButton(ButtonImages.KEYBOARD_F11, 254);
		bindButton(ButtonImages.KEYBOARD_F12, 255);
		// Arrow keys take one code per image.
		bindButton(ButtonImages.KEYBOARD_DOWN, Input.Keys.DOWN);
		bindButton(ButtonImages.KEYBOARD_UP, Input.Keys.UP);
		bindButton(ButtonImages.KEYBOARD_LEFT, Input.Keys.LEFT);
		bindButton(ButtonImages.KEYBOARD_RIGHT, Input.Keys.RIGHT);

		// Each digit image takes two codes, the top-row digit and the numpad digit, so both keys
		// map to the same prompt image.
		bindButton(ButtonImages.KEYBOARD_0, Keys.NUM_0, Keys.NUMPAD_0);
		bindButton(ButtonImages.KEYBOARD_1, Keys.NUM_1, Keys.NUMPAD_1);
		bindButton(ButtonImages.KEYBOARD_2, Keys.NUM_2, Keys.NUMPAD_2);
		bindButton(ButtonImages.KEYBOARD_3, Keys.NUM_3, Keys.NUMPAD_3);
		bindButton(ButtonImages.KEYBOARD_4, Keys.NUM_4, Keys.NUMPAD_4);
		bindButton(ButtonImages.KEYBOARD_5, Keys.NUM_5, Keys.NUMPAD_5);
		bindButton(ButtonImages.KEYBOARD_6, Keys.NUM_6, Keys.NUMPAD_6);
		bindButton(ButtonImages.KEYBOARD_7, Keys.NUM_7, Keys.NUMPAD_7);
		bindButton(ButtonImages.KEYBOARD_8, Keys.NUM_8, Keys.NUMPAD_8);
		bindButton(ButtonImages.KEYBOARD_9, Keys.NUM_9, Keys.NUMPAD_9);

		// Letters map one to one, each image to the single key of the same letter.
		bindButton(ButtonImages.KEYBOARD_A, Keys.A);
		bindButton(ButtonImages.KEYBOARD_B, Keys.B);
		bindButton(ButtonImages.KEYBOARD_C, Keys.C);
		bindButton(ButtonImages.KEYBOARD_D, Keys.D);
		bindButton(ButtonImages.KEYBOARD_E, Keys.E);
		bindButton(ButtonImages.KEYBOARD_F, Keys.F);
		bindButton(ButtonImages.KEYBOARD_G, Keys.G);
		bindButton(ButtonImages.KEYBOARD_H, Keys.H);
		bindButton(ButtonImages.KEYBOARD_I, Keys.I);
		bindButton(ButtonImages.KEYBOARD_J, Keys.J);
		bindButton(ButtonImages.KEYBOARD_K, Keys.K);
		bindButton(ButtonImages.KEYBOARD_L, Keys.L);
		bindButton(ButtonImages.KEYBOARD_M, Keys.M);
		bindButton(ButtonImages.KEYBOARD_N, Keys.N);
		bindButton(ButtonImages.KEYBOARD_O, Keys.O);
		bindButton(ButtonImages.KEYBOARD_P, Keys.P);
		bindButton(ButtonImages.KEYBOARD_Q, Keys.Q);
		bindButton(ButtonImages.KEYBOARD_R, Keys.R);
		bindButton(ButtonImages.KEYBOARD_S, Keys.S);
		bindButton(ButtonImages.KEYBOARD_T, Keys.T);
		bindButton(ButtonImages.KEYBOARD_U, Keys.U);
		bindButton(ButtonImages.KEYBOARD_V, Keys.V);
		bindButton(ButtonImages.KEYBOARD_W, Keys.W);
		bindButton(ButtonImages.KEYBOARD_X, Keys.X);
		bindButton(ButtonImages.KEYBOARD_Y, Keys.Y);
		bindButton(ButtonImages.KEYBOARD_Z, Keys.Z);

	}
}
