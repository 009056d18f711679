/*
 * Base for an effect tied to an overlay: subclasses report when they are done, update each frame
 * and draw through a LabelBuilder.
 */
package com.drasavo.endcycle;

public abstract class AttachedEffect {

	/**
	 * Set only by start. It is transient, so serializers that honor the keyword skip it.
	 */
	public transient OverlayEffect attachedParticle;

	public abstract boolean isDone();

	public abstract void update(float delta);

	public abstract void draw(LabelBuilder labelBuilder);

	public OverlayEffect getAttachedParticle() {
		return attachedParticle;
	}

	public void start(OverlayEffect attachedParticle) {
		this.attachedParticle = attachedParticle;
	}
}
