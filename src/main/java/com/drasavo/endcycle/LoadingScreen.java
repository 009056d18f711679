/*
 * Runs startup. onDispose records the start time, takes the mod loader from GameServices, then
 * queues and flushes every mod. Once the loader is idle, onUpdate polls the assets, and the first
 * update that returns true boots the game through markBooted. render and onUpdate both use
 * modLoader, so onDispose must run before either of them.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.language.messages.Messages;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import lombok.NonNull;

/**
 * Screen shown while the game loads its assets and updates mods before booting.
 */
public class LoadingScreen extends BaseScreen
{
	@NonNull
	public ScreenUtils startupListener;
	public boolean booted;
	public long startTime;
	public ModDownloadClient modLoader;
	/**
	 * Ranges from -3 to 1. onUpdate advances it by the frame time and sends it back to the minimum
	 * whenever increase reports false.
	 */
	public final BoundedFloat progressBar = new BoundedFloat(-3, 1);

	public LoadingScreen(@NonNull ScreenUtils startupListener)
	{
		super();
		// This throws before the field is set, so startupListener is never null.
		if (startupListener == null) throw new NullPointerException("cardinal");
		this.startupListener = startupListener;
	}

	@Override
	public void onShown()
	{}

	@Override
	public void onDispose()
	{
		booted = false;
		startTime = System.currentTimeMillis();
		modLoader = GameServices.getEventBus();
		modLoader.queueAllMods();
		modLoader.flushPending();
	}

	@Override
	public void render(DrawBatch batch)
	{
		super.render(batch);
		float w = ScreenUtils.getWidth() - 60;

		// draw a bar that moves back and forth as if loading hasn't finished
		float val = (progressBar.getVal() + 0.6f) / progressBar.getMax();
		// val runs from -2.4 to 1.6, so the chevrons are off screen to the left most of the time:
		// at -3 the lead chevron sits at -2.4 widths, and at 0.4 it reaches the right edge.
		drawChevrons(batch, val, 20);
		// The second label takes max(0, progress) as its alpha, so it only changes while progress
		// is between 0 and 1, where it reaches 1.2 scale and zero opacity.
		drawLabel(batch, w, 20, 0);

		// Draws the label again, growing and fading with the bar's progress
		drawLabel(batch, w, 20, Math.max(0, progressBar.getVal()));
	}

	@Override
	public void onUpdate(float delta)
	{
		modLoader.removeFinished();
		// Nothing below runs while mods are updating, so the assets wait and the bar stands still.
		if (modLoader.isIdle())
		{
			// Assets are polled every frame until update returns true; after that the booted flag
			// stops the polling, while the bar keeps moving.
			if (!booted && getAssets().update()) markBooted();
			if (!progressBar.increase(delta)) progressBar.toMin();
		}
	}

	public void markBooted()
	{
		if (!booted)
		{
			Gdx.app.debug("Game Startup", "Booted game within " + (System.currentTimeMillis() - startTime) + "MS");
			booted = true;
			System.gc();
			startupListener.onBooted();
		}
	}

	public final String getProgressText()
	{
		// Progress is cut to a whole percent (0.427 gives 42) and then padded to width 3 by
		// padNumber.
		return NumberFormatter.padNumber((int) (getAssets().getProgress() * 100), 3) + "%";
	}

	public final void drawLabel(DrawBatch batch, float w, float y, float alpha)
	{
		FontDraw
			.lookup(batch)
			.at(w, y)
			.scaleText(1 + alpha * 0.2f)
			.align(0)
			.color(ColorScheme.getHighlight())
			.alpha(1 - alpha)
			.suffix(getProgressText())
			.draw(modLoader.isIdle() ? Messages.LoadingScreen_loading : "Updating mods...");
	}

	public final void drawChevrons(DrawBatch batch, float val, float y)
	{
		float xPos = val * ScreenUtils.getWidth();
		float padding = 20;

		drawChevron(batch, xPos, y, 1, 0.1f, 0.1f);
		drawChevron(batch, xPos + padding, y, 0.8f, 0.6f, 0.1f);
		drawChevron(batch, xPos + padding * 2, y, 0.1f, 1f, 0.5f);
		drawChevron(batch, xPos + padding * 3, y, 0.1f, 0.7f, 1);
	}

	public final void drawChevron(DrawBatch batch, float x, float y, float r, float g, float b)
	{
		FontDraw.lookup(batch).at(x, y).align(0).font(Fonts.FONT_THICK).rgb(r, g, b).draw(">>");
	}
}
