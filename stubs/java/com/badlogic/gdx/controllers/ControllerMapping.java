/*
 * Stand-in for com.badlogic.gdx.controllers.ControllerMapping of the later gdx-controllers (see AdvancedController).
 * It holds the button and axis indices the game reads; a controller backend fills them in.
 */
package com.badlogic.gdx.controllers;

public class ControllerMapping {
	public final int axisLeftX, axisLeftY, axisRightX, axisRightY;
	public final int buttonA, buttonB, buttonX, buttonY;
	public final int buttonBack, buttonStart;
	public final int buttonL1, buttonL2, buttonR1, buttonR2;
	public final int buttonLeftStick, buttonRightStick;

	public ControllerMapping(int axisLeftX, int axisLeftY, int axisRightX, int axisRightY, int buttonA, int buttonB,
			int buttonX, int buttonY, int buttonBack, int buttonStart, int buttonL1, int buttonL2, int buttonR1,
			int buttonR2, int buttonLeftStick, int buttonRightStick) {
		this.axisLeftX = axisLeftX;
		this.axisLeftY = axisLeftY;
		this.axisRightX = axisRightX;
		this.axisRightY = axisRightY;
		this.buttonA = buttonA;
		this.buttonB = buttonB;
		this.buttonX = buttonX;
		this.buttonY = buttonY;
		this.buttonBack = buttonBack;
		this.buttonStart = buttonStart;
		this.buttonL1 = buttonL1;
		this.buttonL2 = buttonL2;
		this.buttonR1 = buttonR1;
		this.buttonR2 = buttonR2;
		this.buttonLeftStick = buttonLeftStick;
		this.buttonRightStick = buttonRightStick;
	}
}
