/*
 * Wraps a DrawableAnimation, identified by an ID, and draws its key frames through a Batch, either
 * as one transformed frame or stretched as a nine-patch box. The static mirrored and skipPixelSnap
 * flags apply to every instance: they choose mirrored regions and decide whether positions are
 * rounded to the batch's pixel grid. Setting an animation with exactly nine key frames rebuilds an
 * unmirrored and a mirrored nine-patch from those frames. drawFrame reuses the static sharedRegion
 * and sharedTransform, so their contents are only meaningful until the next draw. Equality and
 * hashing depend on id alone.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.DrawableAnimation;

public class AnimatedDrawable {

	/**
	 * Scratch region that drawFrame overwrites on each call, so drawing does not allocate a region
	 * per frame.
	 */
	public static final TextureRegion sharedRegion = new TextureRegion();
	public static final Affine2 sharedTransform = new Affine2();
	
	/**
	 * Chosen once for all instances; read by getFrameRegion, fillFrameRegion and drawFrame, and
	 * makes drawBox prefer ninePatchAlt.
	 */
	public static boolean mirrored;
	public static boolean skipPixelSnap;

	/**
	 * Set after drawFrame reports an empty region on the DEV platform, so that error is logged
	 * once until a frame draws again.
	 */
	public boolean errorLogged;
	
    public ID id;
    public DrawableAnimation animation;
	/**
	 * Built from unmirrored frame regions, while ninePatchAlt below uses mirrored ones;
	 * updateNinePatches leaves both null unless the animation has nine key frames.
	 */
	public NinePatch ninePatch;
	public NinePatch ninePatchAlt;

	public AnimatedDrawable() {
	}

	public AnimatedDrawable(boolean errorLogged, ID id, DrawableAnimation animation, NinePatch ninePatch, NinePatch ninePatchAlt) {
		this.errorLogged = errorLogged;
		this.id = id;
		this.animation = animation;
		this.ninePatch = ninePatch;
		this.ninePatchAlt = ninePatchAlt;
	}

	/**
	 * Unlike the other constructors, this one builds the nine-patches right away from the given
	 * animation.
	 */
	public AnimatedDrawable(DrawableAnimation animation) {
		this.animation = animation;
		updateNinePatches();
	}
	
	public AnimatedDrawable(ID id) {
		this.id = id;
    }
	
	/**
	 * Frames 0 to 8 go to libGDX's nine-region NinePatch constructor in its order: top row left to
	 * right, then middle row, then bottom row.
	 */
	public final NinePatch buildNinePatch(AnimationFrame[] frames, boolean mirrored) {
		return new NinePatch(
				frames[0].getRegion(mirrored),
				frames[1].getRegion(mirrored),
				frames[2].getRegion(mirrored),
				frames[3].getRegion(mirrored),
				frames[4].getRegion(mirrored),
				frames[5].getRegion(mirrored),
				frames[6].getRegion(mirrored),
				frames[7].getRegion(mirrored),
				frames[8].getRegion(mirrored));
	}

	public double getAnimationDuration() {
		return animation.getAnimationDuration();
	}

	public double getFrameDuration() {
		return animation.getFrameDuration();
	}

	/**
	 * Reads the unmirrored patch even when mirrored is set; 0 when there is no nine-patch, and the
	 * same holds for getRightInset.
	 */
	public float getLeftInset() {
		return ninePatch == null ? 0 : ninePatch.getLeftWidth();
	}

	public int getFrameWidth(double time) {
		return animation.getKeyFrame(time).getWidth();
	}

	public int getFrameCount() {
		return animation.getKeyFrames().length;
	}

	public int getFrameHeight(double time) {
		return animation.getKeyFrame(time).getHeight();
	}

	/**
	 * Only id is compared, so two drawables with different animations but equal ids are equal;
	 * canEqual keeps the check symmetric for subclasses.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof AnimatedDrawable)) return false;
		AnimatedDrawable other = (AnimatedDrawable) o;
		if (!other.canEqual((Object) this)) return false;
		Object this$id = getId();
		Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		return true;
	}

	public NinePatch getNinePatch() {
		return ninePatch;
	}

	public boolean canEqual(Object other) {
		return other instanceof AnimatedDrawable;
	}

	public TextureRegion createFrameRegion(double time, int x, int y, int width, int height) {
		return fillFrameRegion(new TextureRegion(), time, x, y, width, height);
	}

	public float getRightInset() {
		return ninePatch == null ? 0 : ninePatch.getRightWidth();
	}

	public DrawableAnimation getAnimation() {
		return animation;
	}

	/**
	 * With a null id this gives 59 * 1 + 43 = 102; it hashes the same field that equals compares.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		    int result = 1;
		Object id = getId();
		result = PRIME * result + (id == null ? 43 : id.hashCode());
		return result;
	}

	public ID getId() {
		return id;
	}

	public static boolean isMirrored() {
		return mirrored;
	}

	public void setAnimation(DrawableAnimation animation) {
		this.animation = animation;
		updateNinePatches();
	}

	public final void updateNinePatches() {
		// Any frame count other than nine clears the patches; ninePatchAlt is cleared only when
		// ninePatch was still set.
		if (animation == null || animation.getKeyFrames().length != 9) {
			if (ninePatch != null) {
				ninePatch = null;
				ninePatchAlt = null;
			}
			return;
		}
		
		// Keeps the tint of the previous patch across rebuilds; the first build uses white.
		Color color = ninePatch != null ? ninePatch.getColor() : Color.WHITE;
		AnimationFrame frames[] = animation.getKeyFrames();
	
		// Each patch is built in its own try, so a failure while building one does not discard the
		// other.
		try {
			ninePatch = buildNinePatch(frames, false);
			ninePatch.setColor(color);
		} catch(NullPointerException | GdxRuntimeException | IllegalArgumentException e) {
			ninePatch = null;
		}
		
		try {
			ninePatchAlt = buildNinePatch(frames, true);
			ninePatchAlt.setColor(color);
		} catch(NullPointerException | GdxRuntimeException | IllegalArgumentException e) {
			ninePatchAlt = null;
		}
	}

	public void setId(ID id) {
		this.id = id;
	}

	/**
	 * Points region at a sub-area (x, y, width, height) of the current frame's region; a flipped
	 * source gives a negative size, so width 16 becomes -16 and the flip carries over. With no
	 * region or texture, region's texture is set to null and region is still returned.
	 */
	public TextureRegion fillFrameRegion(TextureRegion region, double time, int x, int y, int width, int height) {
		TextureRegion textureRegion = animation.getKeyFrame(time).getRegion(mirrored);
		
		if (textureRegion != null && textureRegion.getTexture() != null) {
			region.setRegion(textureRegion, x, y, 
				textureRegion.isFlipX() ? -width : width, 
				textureRegion.isFlipY() ? -height : height);
		} else {
			region.setTexture(null);
		}
		return region;
	}

	public void drawAt(Batch batch, float x, float y, float scaleX, float scaleY, double time) {
		drawFrame(batch, x, y, scaleX, scaleY, time, 0, 0);
	}

	public void drawBox(Batch batch, float x, float y, float width, float height) {
		// Uses ninePatchAlt when mirrored or when no unmirrored patch exists. If ninePatchAlt is
		// null, it falls back to ninePatch, and then to stretching the frame at
		// ScreenMetrics.stateTime over the box.
		if (ninePatch == null || mirrored) {
			if (ninePatchAlt != null) {
				ninePatchAlt.draw(batch, x, y, width, height);
				return;
			}
		}
		if (ninePatch != null) {
			ninePatch.draw(batch, x, y, width, height);
		} else {
			batch.draw(
				animation.getKeyFrame(ScreenMetrics.stateTime).getRegion(mirrored),
				 snapToPixelX(batch, x), snapToPixelY(batch, y), width, height);
		}
	}

	public static void setMirrored(boolean mirrored) {
		AnimatedDrawable.mirrored = mirrored;
	}

	public static void setSkipPixelSnap(boolean skipPixelSnap) {
		AnimatedDrawable.skipPixelSnap = skipPixelSnap;
	}

	public TextureRegion getFrameRegion(double time) {
		return animation.getKeyFrame(time).getRegion(mirrored);
	}

	/**
	 * Draws the frame for time, moved by the frame's offset times scale and rotated by angle
	 * around its scaled centre. A nonzero decay cuts |decay| texels off the bottom of the texture
	 * region.
	 */
	public void drawFrame(Batch batch, float x, float y, float scaleX, float scaleY, double time, float decay, float angle) {
		AnimationFrame frame = animation == null ? null : animation.getKeyFrame(time);
		if (frame == null || frame.getRegion() == null) {
			// The error is logged only on DEV and only once per run of failures; other platforms
			// skip the draw without logging.
			if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV && !errorLogged) {
				Gdx.app.error("Error", "Empty region for drawable: " + id, new Throwable());
				errorLogged = true;
			}
			return;
		}
		// Cleared on success, so a later empty frame is reported again.
		errorLogged = false;
		
        sharedRegion.setRegion(frame.getRegion(mirrored));
        // Frames without a filter use Nearest. The texture's filter is set only when it differs,
        // and the change affects every region that shares that texture.
        Texture.TextureFilter filter = frame.getFilter() == null? 
        		Texture.TextureFilter.Nearest :
        		frame.getFilter();
        Texture texture = sharedRegion.getTexture();
        if (texture.getMinFilter() != filter || texture.getMagFilter() != filter) {
        	texture.setFilter(filter, filter);
        }
        // Example: a 256-texel-high texture with decay 32 gives heightPercent 0.125, so V2 moves
        // up by 0.125 and the bottom 32 texels are not drawn.
        if (decay != 0) {
        	float height = Math.abs(decay);
			float heightPercent = height / texture.getHeight();
        	sharedRegion.setRegion(sharedRegion.getU(),
					sharedRegion.getV(), 
					sharedRegion.getU2(),
					sharedRegion.getV2() - heightPercent
			);
		}
        float originX = x + frame.getOffsetX() * scaleX;
        float originY = y + frame.getOffsetY() * scaleY;
        originX = snapToPixelX(batch, originX);
        // Only a negative decay moves the draw position: decay -32 with scaleY 2 raises originY by
        // 64 before snapping.
        originY = snapToPixelY(batch, originY - Math.min(0, decay) * scaleY);
        int width = sharedRegion.getRegionWidth();
        int height = sharedRegion.getRegionHeight();
        // The transform works out to origin translation × (translate to centre, rotate, translate
        // back) × scale. Local points are scaled first and then rotated about the centre of the
        // scaled region (width·scaleX/2, height·scaleY/2).
        float originOffsetX = 0.5f * scaleX;
        float originOffsetY = 0.5f * scaleY;
        sharedTransform.setToTranslation(width * originOffsetX, height * originOffsetY);
        sharedTransform.rotate(angle);
        sharedTransform.translate(-width * originOffsetX, -height * originOffsetY);
        sharedTransform.preTranslate(originX, originY);
        sharedTransform.scale(scaleX, scaleY);
        batch.draw(sharedRegion, width, height, sharedTransform);
	}

	/**
	 * Rounds to the nearest device pixel under the batch's x scale; for example, scale 3 and x
	 * 10.5 give round(31.5) = 32, and 32 / 3 ≈ 10.667.
	 */
	public final float snapToPixelX(Batch batch, float x) {
		if (skipPixelSnap) {
			return x;
		}
		float scaleX = batch.getTransformMatrix().getScaleX();
		return Math.round(x * scaleX) / scaleX;
	}

	public final float snapToPixelY(Batch batch, float y) {
		if (skipPixelSnap) {
			return y;
		}
		float scaleY = batch.getTransformMatrix().getScaleY();
		return Math.round(y * scaleY) / scaleY;
	}

	public void setNinePatch(NinePatch ninePatch) {
		this.ninePatch = ninePatch;
	}

}
