/*
 * Presents a settings menu as a list with hierarchical navigation. Each level is a HistoryEntry
 * that links a LocalizedEntry to its parent and remembers that level's selection and scroll.
 * pushEntry goes one level down and goBackIfPossible goes back to the parent. setCurrentEntry
 * saves the outgoing level, swaps the title and items, restores the incoming level's selection and
 * scroll, and then notifies the entry. Items carry a selected flag that is cleared before each
 * selection change and set again after it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.settings.SettingsModel;

import java.util.Collections;

public class ScreenContext extends BaseListScreen<SettingsOptionItem> implements SlotCollection {
    public BackButton titleView;
    public HistoryEntry current;
    public OptionsMenu optionsMenu;

    public ScreenContext(BackButton titleView, SettingsModel model, SettingsManager manager) {
        // Starts with no items; init pushes the options menu to fill the list.
        super(Collections.emptyList(), new ComponentRenderer());
        this.titleView = titleView;
        this.setSelectionListener(this);
        this.optionsMenu = new OptionsMenu(this, model, manager);
        setWrapHorizontal(false);
        // Takes the keys once focused; cancel goes to goBackIfPossible, not to the list.
        setCancelable(false);
        setCellWidth(250);
        setCellHeight(30);
        setRowGap(2);
        setGridSize(1, 5);
    }

    /**
     * Hierarchical navigation: goBack.
     */
    public boolean goBackIfPossible() {
        /*
         * If it is possible to navigate upwards, do so. Otherwise, return false, so the
         * caller can leave the settings screen.
         */
        if (current.getParent() != null) {
            // Moving to the parent restores the selection and scroll it saved earlier, through
            // setCurrentEntry.
            setCurrentEntry(current.getParent());
            getScreen().playSound(Sounds.ui_cancel);
            return true;
        }
        return false;
    }

    @Override
    public void onPress(int index, Object item, float x, float y) {
        activateAt(index, (SettingsOptionItem) item, x, y);
    }

    @Override
    public void setSelectedIndex(int index, boolean state) {
        // The old item loses its flag before the index changes and the new item gets it
        // afterwards, so the flag follows the selection.
        this.setCurrentItemSelected(false);
        super.setSelectedIndex(index, state);
        this.setCurrentItemSelected(true);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Pushes the root level, which has no parent, and then selects its first item.
        this.pushEntry(optionsMenu);
        selectIndex(0);
    }

    public final void setCurrentItemSelected(boolean state) {
        SettingsOptionItem optionItem = getSelectedObject();
        if (optionItem != null) optionItem.setSelected(state);
    }

    @Override
    public boolean moveHorizontal(int direction) {
        super.moveHorizontal(direction);
        // Horizontal moves still reach the list but are always reported as unhandled.
        return false;
    }

    @Override
    public void resize(Input.Orientation newOrientation, int resX, int resY) {
        // Cells are 250 wide, or 90% of the screen width if that is less. For example, resX 200
        // gives 180.
        setCellWidth(Math.min(250, resX * 0.9f));
        // The list height leaves 80 or 105 pixels free depending on compact mode. For example,
        // resY 600 when not compact gives 495.
        float offset = ScreenMetrics.isCompact()? 80 : 105;
        setGridSize(1, 5);
        setHeight(resY - offset);
        super.resize(newOrientation, resX, resY);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Don't allow back navigation with the cancel button
        if (event.matchesKey(KeyCode.MENU_CANCEL)) {
            // Returning false hands cancel to the caller instead of letting the list use it.
            return false;
        }
        return super.triggerButton(event);
    }

    @Override
    public void onSelect(int index, Object item) {
        activateItem(index, (SettingsOptionItem) item);
    }

    public void pushEntry(LocalizedEntry entry) {
        setCurrentEntry(new HistoryEntry(current, entry));
    }

    public void setCurrentEntry(HistoryEntry historyEntry) {
        // Update and save the previous state
        if (current != null) {
            current.getEntry().onUpdate();
            current.setSelectedIndex(this.getSelectedIndexRaw());
            current.setScroll(getScrollState().getScrollY());
        }
        current = historyEntry;
        LocalizedEntry localizedEntry = current.getEntry();
        // Update title and items
        titleView.setTitle(localizedEntry.format());
        setCurrentItemSelected(false);
        boolean state = this.isSelected();
        setObjects(localizedEntry.getListeners());
        // Restore selection
        if (state) super.setSelectedIndex(current.getSelectedIndex(), false);
        getScrollState().setOffsetY(current.getScroll());
        resetScrollBounds();
        setCurrentItemSelected(true);
        // Finish.
        localizedEntry.notifyListeners(getScreen());
    }

    public void activateItem(int index, SettingsOptionItem item) {
        item.onActivate();
    }

    public void activateAt(int index, SettingsOptionItem item, float x, float y) {
        // Passes the press coordinates relative to the item's own position.
        item.activate(x - getItemX(index), y - getItemY(index));
    }

    @Override
    public boolean onSpecial() {
        return ListHandler.onSpecial(this);
    }

    @Override
    public void onNavigate(int index) {
        ListHandler.onNavigate(this, index);
    }

    @Override
    public void onConfirm(int index, Object object) {
        ListHandler.onConfirm(this, index, object);
    }

    /* Hierarchical navigation: History entry */
    public class HistoryEntry {
        /**
         * Null only for the root level, where goBackIfPossible returns false.
         */
        public final HistoryEntry parent;
        public final LocalizedEntry entry;
        public int selectedIndex;
        public float scroll;

        public HistoryEntry(HistoryEntry current, LocalizedEntry entry) {
            this.parent = current;
            this.entry = entry;
        }

        public void setScroll(float scroll) {
            this.scroll = scroll;
        }

        public float getScroll() {
            return scroll;
        }

        public LocalizedEntry getEntry() {
            return entry;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public HistoryEntry getParent() {
            return parent;
        }
    }
}
