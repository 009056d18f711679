/*
 * Extends libGDX Animation over AnimationFrame, adding a constructor that also takes a play mode
 * and a getKeyFrame for double state times.
 */
package com.drasavo.utils;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.drasavo.endcycle.AnimationFrame;

/**
 * The frames of an image, played by state time.
 */
public class DrawableAnimation extends Animation<AnimationFrame> {

	public DrawableAnimation(float frameDuration, AnimationFrame... keyFrames) {
		super(frameDuration, keyFrames);
	}

	public DrawableAnimation(float frameDuration, PlayMode playMode, AnimationFrame... keyFrames) {
		super(frameDuration, keyFrames);
		setPlayMode(playMode);
	}

	public AnimationFrame getKeyFrame(double stateTime) {
		// The double is cut to float, so very long state times lose precision.
		return getKeyFrame((float) stateTime);
	}
}
