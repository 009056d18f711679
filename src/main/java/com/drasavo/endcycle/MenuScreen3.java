/*
 * Base screen for menus built from a LayoutContainer panel and a Layout menu, with an optional
 * tint and back button. onDispose builds panel and menu only once, while panel is null: it runs
 * the clearPanel and setupMenu hooks, links the menu to the panel and adds both as screen objects.
 * show focuses the pinned element if nothing has focus and registers the screen and back button as
 * input listeners; hide removes them. The MENU_CANCEL key or back button leads to onCancel, which
 * fades to the parent using fadeType. resize nudges the panel and reruns the menu setup.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

public abstract class MenuScreen3 extends BaseScreen {
	public Layout menu;
	public FadeType fadeType;
	public LayoutContainer panel;
	public final BackButton closeButton;

	/**
	 * Builds an opaque tint from the given components.
	 */
	public MenuScreen3(final String backButtonString, final float r, final float g, final float b) {
		this(backButtonString, new Color(r, g, b, 1.0f));
	}

	/**
	 * Does nothing until onDispose has built the menu; the default setupMenu resets it before the
	 * refresh.
	 */
	public final void layoutMenu() {
		if (this.menu != null) {
			this.setupMenu(this.menu);
			this.menu.refresh();
		}
	}

	/**
	 * Build hook: subclasses add their widgets to the panel; nothing by default.
	 */
	public void clearPanel(final LayoutContainer panel) {
	}

	public void setFadeType(final FadeType fadeType) {
		this.fadeType = fadeType;
	}

	public void scrollPanel(final float panelX, final float panelY) {
		if (this.panel != null) {
			// Refits the panel bounds to its children before it is positioned.
			this.panel.onReset();
			ActorBuilder.wrap(this.panel).setPosition(panelX, panelY);
		}
	}

	@Override
	public void hide() {
		super.hide();
		InputManager.removeActiveListener(this.closeButton);
		this.hideMenu();
	}

	@Override
	public void onDispose() {
		if (this.panel == null) {
			this.menu = new Layout();
			this.panel = new LayoutContainer();
			// Layer 13 orders the panel against other screen objects.
			this.panel.setLayer((byte)13);
			this.clearPanel(this.panel);
			this.setupMenu(this.menu);
			this.menu.setContainer(this.panel);
			this.addObject(this.panel);
			this.addObject(this.menu);
		}
	}

	@Override
	public void goBack() {
		super.fadeToParent(this.fadeType);
	}

	@Override
	public void show() {
		super.show();
		// Only fills an empty focus, so a menu shown again keeps its prior focus.
		if (this.panel != null && this.menu != null && this.menu.getFocus() == null) {
			this.menu.setFocus(this.panel.getPinned());
		}
		this.showMenu();
		InputManager.activateListener(this.closeButton);
	}

	public void onCancel() {
		this.goBack();
		this.playSound(Sounds.ui_cancel);
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (event.isPressed() && event.matchesKey(KeyCode.MENU_CANCEL)) {
			this.onCancel();
			return true;
		}
		return false;
	}

	public void nudgePanel() {
		// Shifts the panel 10 units down in portrait and 10 up otherwise.
		this.scrollPanel(0.0f, ScreenMetrics.isPortrait() ? -10.0f : 10.0f);
	}

	public void hideMenu() {
		InputManager.removeActiveListener(this);
		if (this.menu != null) {
			this.menu.hide();
		}
	}

	public void showMenu() {
		InputManager.activateListener(this);
		if (this.menu != null) {
			this.menu.show();
		}
	}

	public void setupMenu(final Layout menu) {
		menu.reset();
	}

	public Layout getMenu() {
		return this.menu;
	}

	public BackButton getCloseButton() {
		return this.closeButton;
	}

	public LayoutContainer getPanel() {
		return this.panel;
	}

	public MenuScreen3(final String backButtonString, final Color screenTint) {
		this.fadeType = FadeType.FADE_TO_BLACK;
		// A null tint adds no ScreenTint; a null back-button string leaves closeButton null.
		if (screenTint != null) {
			this.addObject(new ScreenTint(screenTint));
		}
		this.closeButton = (backButtonString == null ? null : this.addObject(new BackButton(backButtonString, this::onCancel)));
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		super.resize(orientation, width, height);
		this.nudgePanel();
		this.layoutMenu();
	}

	@Override
	public void onShown() {
	}
}
