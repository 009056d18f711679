/*
 * A screen that plays a fade effect between an optional source screen and a target screen, then
 * switches to the target. The fade processor comes from the fade type. It is attached and started
 * in show, reset in hide, and receives every update and render call. The null-checking advance and
 * render helpers expose both screens for drawing. While the fade runs, this screen is the input
 * listener, swallows every button and touch, and adds no button tips.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;

public class FadeTransition extends BaseScreen {

	public BaseScreen fromScreen;
	public BaseScreen toScreen;
	public FadeType fadeType;

	public DelegatingWidget fadeProcessor;
	public boolean hideSource;
	public boolean disposeTarget = true;
	public boolean linkTarget = true;

	public FadeTransition(final BaseScreen toScreen, final FadeType fadeType) {
		// Without a source screen, only the target is available to the fade.
		this(null, toScreen, fadeType, true);
	}

	public FadeTransition(final BaseScreen fromScreen, final BaseScreen toScreen, final FadeType fadeType) {
		this(fromScreen, toScreen, fadeType, true);
	}

	public FadeTransition(final BaseScreen fromScreen, final BaseScreen toScreen, final FadeType fadeType, final boolean hideScreen) {
		this.setFromScreen(fromScreen);
		this.setToScreen(toScreen);

		this.fadeType = fadeType;
		this.fadeProcessor = this.fadeType.getProcessor();
		this.setHideSource(hideScreen);
	}

	public FadeTransition setLinkTarget(final boolean linkTarget) {
		this.linkTarget = linkTarget;
		return this;
	}

	public FadeTransition setHideSource(final boolean hideSource) {
		this.hideSource = hideSource;
		return this;
	}

	public void setToScreen(final BaseScreen screen) {
		toScreen = screen;
	}

	public void setFromScreen(final BaseScreen screen) {
		fromScreen = screen;
	}

	@Override
	public BaseScreen getNextScreen() {
		return toScreen;
	}

	/**
	 * The parent is passed through to the target screen and is not passed to super.
	 */
	@Override
	public void setParent(final BaseScreen parent) {
		if (toScreen != null) {
			toScreen.setParent(parent);
		}
	}

	@Override
	public void render(final DrawBatch batch) {
		this.fadeProcessor.render(batch);
	}

	@Override
	public void update(final float frameTime) {
		this.fadeProcessor.update(frameTime);

		// The switch happens on the first update in which the processor reports done; onShown here
		// does nothing.
		if (this.fadeProcessor.isDone()) {
			setScreen(this.toScreen, false);
			onShown();
		}
	}

	public void advanceTo(final float frameTime) {
		if (this.toScreen != null) {
			this.toScreen.update(frameTime);
		}
	}

	public void advanceFrom(final float frameTime) {
		if (this.fromScreen != null) {
			this.fromScreen.update(frameTime);
		}
	}

	public void renderFrom(final DrawBatch batch) {
		if (this.fromScreen != null) {
			this.fromScreen.render(batch);
		}
	}

	public void renderTo(final DrawBatch batch) {
		if (this.toScreen != null) {
			this.toScreen.render(batch);
		}
	}

	public void renderTo(final DrawBatch batch, final float elapsedTime, final float delta) {
		if (this.toScreen != null) {
			this.toScreen.render(batch);
		}
	}

	@Override
	public void hide() {
		super.hide();
		InputManager.removeActiveListener(this);
		// Resetting here lets the same transition run again from the start if it is shown later.
		fadeProcessor.reset();
	}

	@Override
	public void show() {
		super.show();
		// With linkTarget set, the target's parent becomes the source screen, which may be null.
		if (linkTarget && toScreen != null)
			toScreen.setParent(fromScreen);
		fadeProcessor.attach(this);
		fadeProcessor.start();
		// Input listening starts here and is removed in hide.
		InputManager.activateListener(this);
	}

	@Override
	public void onShown() {
	}

	@Override
	public void onDispose() {
	}

	public void hideFromScreen() {
		if (fromScreen != null && hideSource) {
			fromScreen.onShown();
		}
	}

	@Override
	public boolean addButtonTips(final ButtonTips buttonTips) {
		return true;
	}

	@Override
	public boolean triggerButton(final InputEvent event) {
		return true;
	}

	@Override
	public boolean triggerTouch(final TouchEvent event) {
		return true;
	}

	public FadeType getFadeType() {
		return fadeType;
	}

	public BaseScreen getToScreen() {
		return toScreen;
	}

	public void finishToScreen() {
		// Skipped when disposeTarget is false, which leaves the target untouched.
		if (toScreen != null && disposeTarget) {
			toScreen.onDispose();
			toScreen.resize(ScreenMetrics.getOrientation(), ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
		}
	}

}
