/*
 * A sliding popup menu with a title panel, a column of choice items and a description box for the
 * selected item. It is the active input listener from init or show until hide or dispose, and it
 * reports every button and touch as handled. The up and down keys move the selection with
 * wrap-around, select runs the item's action and slides the menu out, and cancel just slides it
 * out.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.engine.ui.messages.SlideInMessage;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMenu extends SlideInMessage implements InputListener {
	public WrappedText title;

	/**
	 * Out-of-range values mean no selection, and selectedItem then returns null.
	 */
	public int selectedIndex;
	/**
	 * The selection held when the last primary touch went down.
	 */
	public int pressedIndex;

	public final AnimatedDrawable background = Colors.PANEL;
	public float menuWidth = 120.0f;
	public float menuHeight = 50.0f;
	public List<ChoiceItem> items = new ArrayList<>();

	public final ChoiceItem selectedItem() {
		return hasSelection() ? this.items.get(this.selectedIndex) : null;
	}

	public final float menuX() {
		return (ScreenMetrics.getWidth() - this.menuWidth) * 0.5f;
	}

	/**
	 * With a screen height of 400, y is 420 at progress 0 and 220 at progress 1.
	 */
	public final float menuY() {
		return ScreenMetrics.getHeight() * (1 - getProgress() * 0.5f) + 20;
	}

	public final boolean hasSelection() {
		return this.selectedIndex >= 0 && this.selectedIndex < this.items.size();
	}

	/**
	 * The menu slides out even when the selected item has no action.
	 */
	public void activateSelected() {
		runSelectedAction(this.selectedIndex);
		getScreen().playSound(Sounds.ui_select);

		slideOut();
	}

	/**
	 * Items copy menuWidth when they are added, so call this before addItem if the rows should
	 * match the panel width.
	 */
	public void setTitle(String title) {
		this.title = WrappedText.create(Fonts.FONT_WHITED, title);
		this.menuWidth = this.title.getWidth() + 25;
		this.menuHeight = this.title.getHeight() + 20;
	}

	@Override
	public boolean addButtonTips(final ButtonTips buttonTips) {
		buttonTips.add(KeyCode.MENU_UP, KeyMessages.Keys_Battle_MoveUp);
		buttonTips.add(KeyCode.MENU_DOWN, KeyMessages.Keys_Battle_MoveDown);
		buttonTips.add(KeyCode.MENU_SELECT, KeyMessages.Keys_Menu_Select);
		buttonTips.add(KeyCode.MENU_CANCEL, KeyMessages.Keys_Menu_Cancel);
		return true;
	}

	public void moveSelection(int offset) {
		setSelectedIndex(selectedIndex + offset);
		getScreen().playSound(Sounds.ui_navigate);
	}

	public void runSelectedAction(int index) {
		ChoiceItem selectedItem = selectedItem();
		if (selectedItem != null && selectedItem.getAction() != null) {
			selectedItem.getAction().run();
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		InputManager.removeActiveListener(this);
	}

	@Override
	public void draw(DrawBatch batch, float offsetX, float offsetY) {
		float x = offsetX + menuX();
		float y = offsetY + menuY();

		batch.setAlpha(getProgress() * 0.3f);

		if (this.title != null) {
			batch.setColor(Colors.PANEL_TINT);
			background.drawBox(batch, x, y, this.menuWidth, this.menuHeight);

			FontDraw.lookup(batch).at(this.menuWidth * 0.5f + x, this.menuHeight * 0.5f + y)
						 .align(0, 0)
						 .draw(this.title);
		}

		for (int i = 0; i < this.items.size(); i++) {
			ChoiceItem entry = this.items.get(i);
			entry.draw(batch, x, y, i == this.selectedIndex);
		}

		ChoiceItem selectedItem = selectedItem();
		if (selectedItem != null && selectedItem.getDescription() != null) {
			batch.setColor(Colors.PANEL_TINT);

			// In portrait the 120 by 70 box sits at the menu's right edge and ends at y plus
			// menuHeight; otherwise it is centred horizontally and starts 10 past that line.
			float boxX = x + this.menuWidth;
			float boxY = y + this.menuHeight;
			if (!ScreenMetrics.isPortrait()) {
				boxX = (ScreenMetrics.getWidth() - 120) * 0.5f;
				boxY += 80;
			}
			boxY -= 70;
			background.drawBox(batch, boxX, boxY, 120, 70);

			FontDraw.lookup(batch)
					.at(boxX + 60, boxY + 35)
				.align(0, 0)
					.maxWidth(110)
				.draw(selectedItem.descriptionText);
		}
	}

	public void setSelectedIndex(int index) {
		// Adding the count before the modulo wraps the index both ways: with 3 items, -1 becomes 2
		// and 3 becomes 0. Items must not be empty, because the count is the divisor.
		this.selectedIndex = (index + this.items.size()) % this.items.size();
	}

	@Override
	public void hide(BaseScreen screen) {
		super.hide(screen);
		InputManager.removeActiveListener(this);
	}

	@Override
	public void init(BaseScreen screen) {
		super.init(screen);
		InputManager.activateListener(this);
	}

	@Override
	public void show(BaseScreen parentScreen) {
		super.show(parentScreen);
		if (getState() != State.DONE) {
			InputManager.activateListener(this);
		}
	}

	@Override
	public boolean triggerButton(final InputEvent event) {
		if (event.isDown() && isOpen()) {
			if (event.isKey(KeyCode.MENU_DOWN)) {
				moveSelection(1);
			} else if (event.isKey(KeyCode.MENU_UP)) {
				moveSelection(-1);
			} else if (event.isKey(KeyCode.MENU_SELECT)) {
				activateSelected();
			} else if (event.isKey(KeyCode.MENU_CANCEL)) {
				slideOut();
			}
		}

		return true;
	}

	@Override
	public boolean triggerTouch(final TouchEvent event) {
		if (isOpen()) {
			float tx = (event.x - menuX());
			float ty = (event.y - menuY());
			for (int i = 0; i < this.items.size(); i++) {
				if (this.items.get(i).contains(tx, ty)) {
					// Release activates only when the touched item was already selected at press
					// time: with item 0 selected, a first tap on item 2 selects it and a second
					// tap runs it.
					if (event.isPrimary() && event.isDown()) {
						this.pressedIndex = this.selectedIndex;
					}

					setSelectedIndex(i);
					if (event.isPrimary() && event.isUp() && this.pressedIndex == i) {
						activateSelected();
					}

					return true;
				}
			}

			// Releasing a touch outside every item closes the menu.
			if (event.isUp()) {
				slideOut();
			}
		}
		return true;
	}

	public void addItem(String title, String description, Runnable action) {
		// Each row sits 25 below the previous one: the first at y -25, the second at -50.
		float y = -25 - 25 * this.items.size();
		this.items.add(new ChoiceItem(0, y, this.menuWidth, 25, title, description, action));
	}

}
