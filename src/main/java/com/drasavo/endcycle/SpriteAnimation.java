/*
 * Adds a start frame and a repeat count to a patchwork sprite. setStartFrame moves the clock to
 * that frame, and isComplete compares the clock with the length of all plays. drawFrame wraps the
 * clock into one play, or pins it to the end once complete, before the parent draws.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.utils.ID;

/**
 * A patchwork played from a start frame and repeated a number of times; it is complete after the
 * last repeat and then stays on its last frame.
 */
public abstract class SpriteAnimation extends PatchworkSprite {
	public int startFrame;
	/** Repeats after the first play. */
	public int loopCount;

	public SpriteAnimation(ID id) {
		super(id);
	}

	public abstract double getFrameDuration();

	public void setStartFrame(int startFrame) {
		this.startFrame = startFrame;
		// Time at a frame is the frame number times the frame duration; frame 3 at 0.1 s gives 0.3
		// s.
		setTime(startFrame * getFrameDuration());
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	@Override
	public boolean isComplete() {
		return getState() == null || getTime() >= getDuration() * (loopCount + 1);
	}

	@Override
	public void drawFrame(DrawBatch batch, float offsetX, float offsetY, float scaleX, float scaleY, double time, int frame, int frameIndex, Color color) {
		double duration = getState() == null ? 0 : getDuration();
		if (duration > 0) {
			// With a duration of 1 s, a time of 2.4 s while still looping draws at 0.4 s; once
			// complete it draws at 1 s.
			time = isComplete() ? duration : time % duration;
		}
		super.drawFrame(batch, offsetX, offsetY, scaleX, scaleY, time, frame, frameIndex, color);
	}
}
