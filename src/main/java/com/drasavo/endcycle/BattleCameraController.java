/*
 * Drives a battle camera that eases toward a followed entity and zooms while one is set, then
 * applies the result as the batch transform. Each update feeds the target's position into the two
 * smoothers and tells the zoom whether a target exists. A positive shake time counts down only
 * while a target is set, and when it runs out it clears the target. drawLayer saves the batch
 * transform at layer 0 and replaces it with a zoomed, translated one, and layer 8 puts the saved
 * matrix back.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BattleCameraController implements LayerRenderer {
	
	
	public final LockOnTracker stage;
	/**
	 * Entity the camera follows; null means no target, and while null the smoothers keep their
	 * last goals.
	 */
	public BattleEntity target;
	public float shakeTime;
	/**
	 * Scratch transforms reused every frame: matrix holds the batch transform saved at layer 0,
	 * and affine builds the camera transform on top of it.
	 */
	public final Affine2 affine = new Affine2();
	public final Matrix4 matrix = new Matrix4();
	public NumberFormatter smoothX = new NumberFormatter(1200f), smoothY = new NumberFormatter(1200f);
	public BoundedFloat zoom = new BoundedFloat(1, 1.5f, 5f);
	
	public BattleCameraController(LockOnTracker stage) {
		this.stage = stage;
	}
	
	public void setShakeTime(float time) {
		this.shakeTime = time;
	}

	/**
	 * Subtracts half the screen width so the smoothed position ends up at screen centre, e.g.
	 * smoothX 500, stage offset 20, width 800 gives 120.
	 */
	public float getCameraX() {
		float offsetX = ScreenUtils.getWidth() * 0.5f;
		return smoothX.getValue() + stage.getOffsetX() - offsetX;
	}

	public float getCameraY() {
		float offSetY = ScreenUtils.getHeight() * 0.5f;
		return smoothY.getValue() + stage.getOffsetY() - offSetY;
	}

	public boolean isSettled() {
		return zoom.atLimit() && smoothX.isSettled() && smoothY.isSettled();
	}

	@Override
	public void update(float dt) {
		if (target != null) {
			smoothX.setTarget(target.getX());
			smoothY.setTarget(target.getY());
			// Shake countdown runs only while a target exists; reaching zero releases the target
			// through setTarget(null).
			if (shakeTime > 0) {
				shakeTime -= dt;
				if (shakeTime <= 0) {
					setTarget(null);
				}
			}
		}
		zoom.move(target != null, dt);
		smoothX.update(dt);
		smoothY.update(dt);
	}
	
	public void setZoomRange(float levels, float speed) {
		zoom.setMax(levels);
		zoom.setSpeed(speed);
	}
	
	public void setTarget(BattleEntity entity) {
		this.target = entity;
		if (entity != null) {
			smoothX.setTarget(target.getX());
			smoothY.setTarget(target.getY());
			// When the zoom sits at its minimum, the smoothers jump straight to the new target
			// instead of easing there from a stale position.
			if (zoom.atMin()) {
				smoothX.snapToTarget();
				smoothY.snapToTarget();
			}
		}
	}

	@Override
	public void drawOverlay(DrawBatch batch, byte layer) {
	}

	@Override
	public void drawLayer(DrawBatch batch, byte layer) {
		if (layer == 8) {
			batch.setTransformMatrix(matrix);
		}
		else
		if (layer == 0) {
			matrix.set(batch.getTransformMatrix());
			float zoomValue = zoom.getVal();
			affine.set(matrix);
			// Keeps scaling centred on the screen, e.g. width 800 at zoom 1.5 gives (800 - 1200) /
			// 2 = -200.
			float zoomOffsetX = (ScreenUtils.getWidth() - ScreenUtils.getWidth() * zoomValue) * 0.5f;
			float zoomOffsetY = (ScreenUtils.getHeight() - ScreenUtils.getHeight() * zoomValue) * 0.5f;
			affine.translate(zoomOffsetX, zoomOffsetY);
			float tf = zoom.getPercentage();
			// The camera offset is scaled by the zoom and weighted by zoom.getPercentage(), so the
			// pan grows with how far the zoom has moved.
			float tx = -getCameraX() * zoomValue * tf;
			float ty = -getCameraY() * zoomValue * tf;
			affine.translate(tx, ty);
			affine.scale(zoomValue, zoomValue);
			// Writes the affine into the batch's own matrix and sets it back so the batch picks up
			// the change.
			batch.setTransformMatrix(batch.getTransformMatrix().set(affine));
		}
	}
}
