/*
 * Base for one row in a settings list. It holds a localized title and description and draws a
 * highlighted box with the formatted title, plus a [SELECT] tag while selected. Activation runs
 * the subclass's onActivate. Selecting makes it the active input listener through InputManager and
 * deselecting removes it; every input callback is forwarded to NullInputHandler.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.utils.CColor;

public abstract class SettingsOptionItem implements InputListener {
	public final SettingsManager owner;
	/**
	 * Refers to the shared Colors.background drawable rather than a per-item instance.
	 */
	public final AnimatedDrawable background = Colors.background;
    public BaseScreen parentScreen;
    
	public void setTitle(LocalizedMessage title) {
		this.title = title;
	}

	public void setDescription(LocalizedMessage description) {
		this.description = description;
	}

	public final SettingsModel settings;
	public LocalizedMessage title, description;
	public boolean selected;

	public SettingsOptionItem(final SettingsModel settings,
			final SettingsManager owner, final LocalizedMessage name,
			final LocalizedMessage description) {

		this.settings = settings;
		this.owner = owner;

		setTitle(name);
		setDescription(description);
	}

	/**
	 * @return the description
	 */
	public LocalizedMessage getDescription() {
		return description;
	}

	/**
	 * @return the settings
	 */
	public SettingsModel getSettings() {
		return settings;
	}
	
	/**
	 * Subclasses return a value to fill into the title; null makes render call format() without
	 * arguments.
	 */
	public Object getFormatArgument() {
		return null;
	}

	/**
	 * @return the parentScreen
	 */
	public BaseScreen getParentScreen() {
		return parentScreen;
	}

	/**
	 * @return the title
	 */
	public LocalizedMessage getTitle() {
		return title;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @return the owner
	 */
	public SettingsManager getOwner() {
		return owner;
	}    
    
	/**
	 * @param parentScreen
	 *            the parentScreen to set
	 */
	public void setParentScreen(BaseScreen parentScreen) {
		this.parentScreen = parentScreen;
	}

	public CColor getHighlightColor() {
		return Colors.highlight;
	}

	public void drawSelectedTag(DrawBatch batch, float x, float y, float width, float height) {
		if (isSelected()) {
			// The tag sits 33 units left of the right edge, vertically centred on the row.
			FontDraw.lookup(batch)
					.setPosition(x + width - 33, y + height * 0.5f)
					.setIndexAndLength(0).setFont(Fonts.FONT_WHITED)
					.setTint(Colors.selected).draw("[SELECT]");
		}
	}

    public abstract void onActivate();

	// ///////////////
	// Public Methods
	// ///////////////

	public void setSelected(boolean s) {
		this.selected = s;
		// Selection and input activation stay in step, because each setSelected call adds or
		// removes this listener.
		if (s)
			InputManager.activateListener(this);
		else
			InputManager.removeActiveListener(this);
	}

	public void activate(float x, float y) {
		// Touch coordinates are ignored; activation only runs onActivate.
		this.onActivate();
	}

	public void render(DrawBatch batch, float x, float y, float width, float height) {
		// Nothing is drawn unless the batch is mid-draw, so calls outside begin and end do
		// nothing.
		if (batch != null && batch.isDrawing()) {

			// The batch colour is set first so the background box takes the highlight tint.
			batch.setColor(getHighlightColor());
			background.drawBox(batch, x, y, width, height);
			
			String titleString = null;
			
			// A null title reaches drawText as a null string.
			if (getTitle() != null) {
				Object formatArgument = getFormatArgument();
				if (formatArgument == null) {
					titleString = getTitle().format();
				} else {
					titleString = getTitle().format(formatArgument);
				}
			}
			
    		drawText(batch, titleString, x, y, width, height);
			// The tag is drawn after the text so it lies on top.
			drawSelectedTag(batch, x, y, width, height);
		}
	}

	public void drawText(DrawBatch batch, String titleString, float x, float y, float width, float height) {
		CColor controlTint = isSelected() ? Colors.selected : null;
		// Text is inset 9 units on wide screens and 5 otherwise, centred on the row, and tinted
		// with the selected colour only while selected.
		FontDraw.lookup(batch).setX(x + (ScreenUtils.isWide() ? 9 : 5))
		        .setY(y + height * 0.5f)
				.setRange(-1, 0).setFont(Fonts.FONT_WHITED)
				.setTint(controlTint).draw(titleString);		
	}

	// ////////////////////
	// Input State Methods
	// ////////////////////

	@Override
	public boolean keyDown(int keycode) {
		return NullInputHandler.consumesKey(this, keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return NullInputHandler.consumesKeyUp(this, keycode);
	}

	@Override
	public boolean priority() {
		// Always claims priority as an input listener.
		return true;
	}

	@Override
	public boolean handlesKeycode(int keycode) {
		return NullInputHandler.consumesKeyTyped(this, keycode);
	}
	
	@Override
	public boolean addButtonTips(ButtonTips btns) {
		return NullInputHandler.consumesAxis(this, btns);
	}
	@Override
	public boolean triggerButton(InputEvent button) {
		return NullInputHandler.consumesButton(this, button);
	}

	@Override
	public boolean triggerTouch(TouchEvent event) {
		return NullInputHandler.consumesTouch(this, event);
	}

	@Override
	public void controllerConnected(Controller controller) {
		NullInputHandler.onControllerAdded(this, controller);
	}

	@Override
	public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
	}
}
