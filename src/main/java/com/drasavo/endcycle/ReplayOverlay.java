/*
 * Builds and lays out the replay control bar. Each button's action calls a method on the replay
 * screen, the timeline slider sends drags back as a pending frame, and the speed selector sets the
 * playback speed. On each update when the screen is not seeking, the timeline range and position
 * and both time labels are refreshed from the ReplayPlayer, and the play icon follows the paused
 * state. resize places the controls relative to one another in a compact or a wide arrangement,
 * then centres the bar. Drawing adds a dim backdrop on wide screens and skips the controls while
 * the game menu is open.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.utils.time.Time;

import java.util.Arrays;

/**
 * Bottom bar of replay controls; it drives the ReplayScreen2 and reads position and length from
 * the ReplayPlayer.
 */
public class ReplayOverlay extends LayoutContainer implements ProgressListener {
	public final ReplayScreen2 game;
	public final ReplayPlayer player;
	public Button resetButton, endButton, hideUiButton, frameForwardButton, frameBackwardButton, playPauseButton;
	public MenuSlider timeline;
	public Spacer leftSpacer, rightSpacer;
	public OptionSelector<Float> speedSelector;
	public Button zoomButton;
	public Button cameraButton;

	public ReplayOverlay(ReplayScreen2 game, ReplayPlayer player) {
		this.game = game;
		this.player = player;

		setLayer((byte) 13);

		resetButton = new Button();
		resetButton.setDrawable(Drawables.Button_Replay_Reset.get());
		resetButton.setAction(game::resetToStart).setFocusable(true);

		addChild(resetButton);

		endButton = new Button();
		endButton.setDrawable(Drawables.Button_Replay_End.get());
		endButton.setAction(game::seekToEnd).setFocusable(true);

		addChild(endButton);

		hideUiButton = new Button("Hide UI");
		hideUiButton.setAction(game::toggleMenu).setFocusable(true);

		addChild(hideUiButton);

		frameForwardButton = new Button();
		frameForwardButton.setDrawable(Drawables.Button_Replay_Frame_Forward.get());
		frameForwardButton.setAction(game::stepForward).setFocusable(true);
		addChild(frameForwardButton);

		frameBackwardButton = new Button();
		frameBackwardButton.setDrawable(Drawables.Button_Replay_Frame_Backward.get());
		frameBackwardButton.setAction(game::stepBack).setFocusable(true);
		addChild(frameBackwardButton);

		playPauseButton = new Button();
		playPauseButton.setAction(this::togglePlayback).setFocusable(true);
		addChild(playPauseButton);

		timeline = new MenuSlider();
		timeline.setListener(this).setShowValue(false);
		addChild(timeline);

		leftSpacer = new Spacer().setHorizontalAlign(0).setOutlined(true);
		addChild(leftSpacer);

		rightSpacer = new Spacer().setHorizontalAlign(0).setOutlined(true);
		addChild(rightSpacer);

		// setValue below selects the entry for the game's current speed, so the selector opens on
		// it.
		speedSelector = new OptionSelector<>(Arrays.asList(0.25f, 0.5f, 1f, 2f, 3f));
		speedSelector.setLabel("Speed:")
				.setPainter(new PaintAdapter(this))
				.setCallback(this::setPlaybackSpeed);
		speedSelector.setValue(game.getPlaybackSpeed());
		addChild(speedSelector);

		zoomButton = new Button("Zoom:\nNormal").setFont(Fonts.FONT_TINY_WHITED);
		zoomButton.setAction(this::toggleZoom).setFocusable(true);
		addChild(zoomButton);

		cameraButton = new Button("Toggle\nCamera").setFont(Fonts.FONT_TINY_WHITED);
		cameraButton.setAction(game::cycleCamera).setFocusable(true);
		addChild(cameraButton);

		setPinned(playPauseButton);

		// playPauseButton is created without a drawable, so this gives it its first play or pause
		// icon.
		updatePlayButton();
	}

	public void togglePlayback() {
		// Only the paused state changes here; the icon catches up through updatePlayButton on the
		// next update.
		game.setPaused(!game.isPaused2());
	}

	public void updatePlayButton() {
		Drawable drawable = (game.isPaused2() ? Drawables.Button_Replay_Play : Drawables.Button_Replay_Pause).get();

		playPauseButton.setDrawable(drawable);
	}

	public void toggleZoom() {
		game.setFastForward(!game.isFastForward());
		// The label follows the state read back from the game after setting it, not the requested
		// value.
		zoomButton.setText(game.isFastForward() ? "Zoom:\nFocused" : "Zoom:\nNormal");
	}

	@Override
	public void setProgress(float progress) {
		// The progress argument is ignored; the frame comes from the slider value, truncated, so
		// 123.7 seeks to frame 123.
		game.setPendingFrame((int) timeline.getValue());
	}

	@Override
	public void draw(DrawBatch batch, float offsetX, float offsetY) {
		// On wide screens the dim box spans the full screen width and runs from 10 below the
		// origin up to one grid slot high.
		if (!ScreenMetrics.isCompact()) {
			int width = ScreenMetrics.getWidth();
			int height = GridPattern.getSlotWidth();

			batch.setColor(Colors.overlayColor);
			Colors.dimBackground.drawBox(batch, 0, -10, width, height + 10);
		}

		if (!game.isMenuOpen()) {
			// Children are drawn at 0,0 whatever offsets were passed in.
			super.draw(batch, 0, 0);
		}
	}

	// Frames run at 60 per second
	public String formatSeconds(int frame) {
		// Frame 1 gives 0 seconds and frame 61 gives 1 second, while frame 0 gives -1/60 of a
		// second.
		return Time.formatTime((frame - 1) / 60.0);
	}

	@Override
	public void onFinished() {
		// Reaching the end suspends the game.
		game.setSuspended(true);
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		// The timeline height is set first because the spacers copy it and the reset button
		// attaches to the timeline.
		ActorBuilder.wrap(timeline).setHeight(25f);

		leftSpacer.setWidth(50f).setHeight(timeline.getHeight());
		// Both time labels end up 50 wide and as tall as the timeline.
		rightSpacer.setWidth(leftSpacer.getWidth()).setHeight(leftSpacer.getHeight());

		ActorBuilder.wrap(resetButton)
				.setWidth(25f)
				.attachLeft(timeline)
				.attachSide(timeline, 5f);

		ActorBuilder.wrap(endButton)
				.matchSize(resetButton)
				.attachBottom(timeline, 5f);

		// The back-step button is sized first because the play button matches it and the forward
		// button then matches the play button.
		ActorBuilder.wrap(frameBackwardButton)
				.setWidth(25f)
				.setHeight(25f);

		ActorBuilder.wrap(playPauseButton)
				.attachBottom(frameBackwardButton, 0f)
				.matchSize(frameBackwardButton);

		ActorBuilder.wrap(frameForwardButton)
				.matchSize(playPauseButton)
				.attachBottom(playPauseButton, 0f);

		// The camera button is placed before the branch because the compact layout sizes the speed
		// selector from it.
		ActorBuilder.wrap(cameraButton)
				.attachFrom(rightSpacer, 5f)
				.setWidth(60f)
				.attachLeft(playPauseButton)
				.bottomRight();

		if (ScreenMetrics.isCompact()) {
			// Compact screens leave 200 beside the timeline, so an 800-wide window gives a
			// 600-wide timeline.
			timeline.setWidth(width - 200f);

			ActorBuilder.wrap(leftSpacer)
					.attachBottom(endButton, 5f);

			ActorBuilder.wrap(rightSpacer)
					.attachBottom(leftSpacer, 0f);

			ActorBuilder.wrap(frameBackwardButton)
					.attachBottom(hideUiButton, 25f);

			ActorBuilder.wrap(speedSelector)
					.attachSide(cameraButton, 5f)
					.matchSize(cameraButton);

			ActorBuilder.wrap(hideUiButton)
					.matchSize(speedSelector)
					.attachFrom(resetButton, 5f)
					.alignBottomLeft();

			ActorBuilder.wrap(zoomButton)
					.attachSide(speedSelector, 5f)
					.matchSize(speedSelector);
		} else {
			// Wide screens leave only 70, so a 1280-wide window gives a 1210-wide timeline.
			timeline.setWidth(width - 70f);

			// The right spacer is placed first because the left spacer attaches to its side.
			ActorBuilder.wrap(rightSpacer)
					.attachFrom(endButton, 5f)
					.bottomRight();

			ActorBuilder.wrap(leftSpacer)
					.attachSide(rightSpacer, 0f);

			ActorBuilder.wrap(frameBackwardButton)
					.attachFrom(resetButton, 5f)
					.alignBottomLeft();

			ActorBuilder.wrap(cameraButton)
					.attachFrom(rightSpacer, 5f)
					.setWidth(60f)
					.attachLeft(playPauseButton)
					.bottomRight();

			ActorBuilder.wrap(zoomButton)
					.attachFrom(frameBackwardButton, 5f)
					.matchSize(cameraButton)
					.alignBottomLeft();

			ActorBuilder.wrap(hideUiButton)
					.attachFrom(cameraButton, 5f)
					.matchSize(speedSelector);

			// The speed selector copies the zoom button's size, which in turn copies the camera
			// button's 60 width.
			ActorBuilder.wrap(speedSelector)
					.attachFrom(zoomButton, 5f)
					.matchSize(zoomButton);
		}

		// Centres the whole layer along the bottom, 5 units up on compact screens and 27 otherwise.
		ActorBuilder.wrap(this)
				.align(Alignment.C, ScreenMetrics.isCompact() ? 5f : 27f);

		onReset();
		super.resize(orientation, width, height);
	}

	@Override
	public void update(float delta) {
		// Disable all controls while seeking
		if (!game.isSeeking()) {
			cameraButton.setEnabled(game.isRunning());
			// When the speed is below 1, the delta is divided by it: at 0.25 speed a delta of
			// 0.004 becomes 0.016. At speed 1 or above the divisor is 1 and the delta is
			// unchanged.
			super.update(delta / Math.min(game.getPlaybackSpeed(), 1f));

			// The range is refreshed every update from the player's current frame count.
			timeline.setMaxValue(player.getFrames());

			// While the slider is being dragged, playback position does not overwrite the user's
			// drag.
			if (!timeline.isEngaged()) {
				timeline.setValue(player.getFrame());
			}

			leftSpacer.setText(formatSeconds(player.getFrame()));
			rightSpacer.setText(formatSeconds(player.getFrames()));

			// This keeps the icon in step when the pause state changes outside this button.
			updatePlayButton();
		}
	}

	@Override
	public void onFailed() {
		// A failure clears the suspended flag, the opposite of what onFinished sets.
		game.setSuspended(false);
	}

	/**
	 * The speed selector's callback uses only the chosen value; the index is ignored.
	 */
	public void setPlaybackSpeed(int index, float val) {
		game.setPlaybackSpeed(val);
	}

	public void drawMultiplierLabel(float multiplier, LabelBuilder builder) {
		// Float-to-string conversion makes 0.5 show as x0.5 and 1 as x1.0.
		builder.centerAndReset()
				.draw("x" + multiplier);
	}
}
