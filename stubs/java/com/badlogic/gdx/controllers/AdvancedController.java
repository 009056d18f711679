/*
 * Stand-in for com.badlogic.gdx.controllers.AdvancedController of the later gdx-controllers, which no served
 * version has beside the old API (PovDirection, povMoved) the game is written for. Only getMapping(), which the
 * game calls, is declared.
 */
package com.badlogic.gdx.controllers;

public interface AdvancedController extends Controller {

	/** The button and axis layout of this controller, or null when none is known. */
	ControllerMapping getMapping();
}
