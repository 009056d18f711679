/*
 * Picks an animation's frame by time and passes it to the builder, unwrapping an AnimationFrame
 * first.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * Paints the key frame of an animation at the builder's time (its max width when set, else the
 * game clock), as the painter of the frame's type paints it.
 */
public class AnimationPainter implements Selector<Animation<?>> {

    @Override
    public void paint(Animation<?> animation, LabelBuilder builder) {
        Object frame = animation.getKeyFrame((float) select(builder.getMaxWidth(), ScreenMetrics.stateTime));
        if (frame instanceof AnimationFrame) {
            // An AnimationFrame is swapped for its region, mirrored or not as AnimatedDrawable
            // says; any other frame object reaches the builder unchanged.
            frame = ((AnimationFrame) frame).getRegion(AnimatedDrawable.isMirrored());
        }
        builder.draw(frame);
    }
}
