/*
 * Overlay that darkens the screen, shows a reloading label, reloads game data once and then goes
 * away. init resets the fade and registers the overlay with InputManager, and each update moves
 * the fade. When move returns false before the reload has run, update reloads ScreenMetrics
 * assets, the voc library and the inventory in that order and sets reloaded. After that, move gets
 * false instead of true, and remove reports true once the fade is back at its minimum. Input and
 * notification callbacks are handed to ControllerFilter and NotificationHooks.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class AssetReloadScreen implements ScreenElement, Overlayable {
	
	/**
	 * Set only after all three loads in update have returned; it changes the argument given to
	 * move and gates remove.
	 */
	public boolean reloaded;
	
	public BoundedFloat fade = new BoundedFloat(0f, 1.5f, 7f);
	
	public Runnable onFinished;
	
	public void setOnFinished(Runnable handler) {
		this.onFinished = handler;
	}
	
	/**
	 * Unregisters from InputManager before running the optional callback, which may be null.
	 */
	public void dispose() {
		InputManager.removeActiveListener(this);
		if(this.onFinished != null) {
			this.onFinished.run();
		}
		
	}
	
	public void draw(DrawBatch batch, float x, float y) {
		// Caps alpha at 1, so a fade value of 1.3 still darkens the screen and draws the text at
		// the full 1.0.
		float alpha = Math.min(this.fade.getVal(), 1.0F);
		batch.darken(alpha);
		FontDraw.lookup(batch)
				.setPosition(ScreenMetrics.getWidth() * 0.5f, ScreenMetrics.getHeight() * 0.5f)
				.setIndexAndLength(0)
				.setAlpha(alpha)
				.draw("Reloading assets...");
	}
	
	public void init(BaseScreen screen) {
		this.fade.toMin();
		InputManager.activateListener(this);
	}
	
	public boolean remove() {
		return this.fade.atMin() && this.reloaded;
	}
	
	public void update(float delta) {
		// Steps by a fixed amount on each call, whatever delta is; the reload branch runs only
		// while reloaded is false, so it happens once.
		if(!this.fade.move(!this.reloaded, 0.016666668F)) {
			if(!this.reloaded) {
				ScreenMetrics.instance.reloadAssets();
				Globals.getVocLibrary().load();
				Globals.getInventory().load();
				this.reloaded = true;
			}
		}
		
	}
	
	
	@Override
	public void controllerConnected(Controller controller) {
		ControllerFilter.onConnected(this, controller);
	}
	
	@Override
	public boolean handlesKeycode(int keycode) {
		return ControllerFilter.allowRepeat(this, keycode);
	}
	
	@Override
	public boolean addButtonTips(ButtonTips buttonTips) {
		return ControllerFilter.allowMotion(this, buttonTips);
	}
	
	@Override
	public void controllerDisconnected(Controller controller) {
		ControllerFilter.onDisconnected(this, controller);
	}
	
	@Override
	public float getComparisonKey() {
		return NotificationHooks.getComparisonKey(this);
	}
	
	@Override
	public byte getLayer() {
		return 15;
	}
	
	@Override
	public String getName() {
		return NotificationHooks.getName(this);
	}
	
	@Override
	public void hide(BaseScreen screen) {
		NotificationHooks.hide(this, screen);
	}
	
	@Override
	public boolean isHidden() {
		return NotificationHooks.isHidden(this);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return ControllerFilter.allowButton(this, keycode);
	}
	
	@Override
	public boolean keyUp(int keycode) {
		return ControllerFilter.allowRelease(this, keycode);
	}
	
	@Override
	public boolean priority() {
		return ControllerFilter.allowInput(this);
	}
	
	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		NotificationHooks.resize(this, orientation, width, height);
	}
	
	@Override
	public void show(BaseScreen screen) {
		NotificationHooks.show(this, screen);
	}
	
	@Override
	public boolean triggerButton(InputEvent event) {
		return ControllerFilter.allowEvent(this, event);
	}
	
	@Override
	public boolean triggerTouch(TouchEvent event) {
		return ControllerFilter.allowAxis(this, event);
	}
}
