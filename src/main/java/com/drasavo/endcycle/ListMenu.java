/*
 * Draws a wrapping, vertically scrolling list of MessageButton rows and moves one selection
 * through it from menu keys, the mouse wheel, taps and drags. selectedIndex names the focused row.
 * The scroller's value decides where rows are drawn, and its target is set whenever the selection
 * changes. Each of nine slots shows an item index wrapped by the item count, so the list cycles
 * past its ends. show registers the menu with InputManager and hide removes it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ListMenu extends MenuElement implements InputListener, DragTracker.DragListener {
    /**
     * Nine slots are drawn whatever the item count. INDEX_OFFSET is 9 / 2 = 4, the middle slot.
     */
    public static final int DISPLAYED = 9;
    public static final int INDEX_OFFSET = DISPLAYED / 2;

    public final DragTracker touchTracker = new DragTracker(this);
    /**
     * The scroller target saved at touch-down. onDrag adds the drag distance to it, in rows of 33
     * units.
     */
    public float scrollOffset;

    public NumberFormatter scroller;
    public List<MessageButton> items;

    /**
     * Stays -1 until init selects the first item. getSelectedItem returns null while it is out of
     * range.
     */
    public int selectedIndex = -1;

    public ListMenu() {
        items = new ArrayList<>();
        scroller = new NumberFormatter(14.0F);
    }

    public void addItem(MessageButton item) {
        item.setParent(this);
        items.add(item);
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        buttonTips.add(KeyCode.MENU_SELECT, KeyMessages.Keys_Menu_Select);
        buttonTips.add(KeyCode.MENU_CANCEL, KeyMessages.Tips_Exit);
        buttonTips.add(KeyCode.MENU_DOWN, KeyMessages.Keys_Menu_Down);
        buttonTips.add(KeyCode.MENU_UP, KeyMessages.Keys_Menu_Up);
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        x = x + computeX();
        y = y + computeY();

        float offset = getScrollTarget();

        for (int i = 0; i < DISPLAYED; i++) {
            // Slot i shows an item wrapped by the list size, so with fewer than nine items some
            // rows repeat. Example with 12 items and scroller value 0: getScrollTarget gives -4,
            // slot 0 shows item 8 and slot 4 shows item 0.
            int index = NumberFormatter.floorMod(i - MathUtils.round(offset) + INDEX_OFFSET, items.size());
            // Offset plus the slot shift equals the slot number when the offset is whole.
            // Otherwise it shifts every row by the fraction, so rows move smoothly between whole
            // positions.
            items.get(index).draw(batch, x + getItemX(offset, i - MathUtils.round(offset)), y + getItemY(offset, i - MathUtils.round(offset)));
        }
    }

    @Override
    public void hide(BaseScreen baseScreen) {
        super.hide(baseScreen);
        InputManager.removeActiveListener(this);
        for (MessageButton item : items) {
            item.hide(baseScreen);
        }
    }

    @Override
    public void init(BaseScreen baseScreen) {
        super.init(baseScreen);
        selectIndex(0, true);
    }

    @Override
    public void show(BaseScreen baseScreen) {
        super.show(baseScreen);
        InputManager.activateListener(this);

        for (MessageButton item : items) {
            item.show(baseScreen);
        }
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if (event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_DOWN)) {
                moveSelection(1);
            } else if (event.matchesKey(KeyCode.MENU_UP)) {
                moveSelection(-1);
            } else if (event.matchesKey(KeyCode.MENU_SELECT)) {
                activate();
            }
        }
        // Always returns false, whichever key was handled.
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        // While a press is tracked, drag moves and the release that ends a drag stop here. A
        // release that was not a drag falls through and is handled below as a tap.
        if(touchTracker.isPressed()) {
            if(event.isDragged() && touchTracker.onTouchDragged(event)) {
                return true;
            } else if(event.isUp() && touchTracker.onTouchUp(event)) {
                if(touchTracker.isDragging())
                    return true;
            }
        }


        if (event.isScrolled()) {
            moveSelection(event.y);
        } else if (event.isDown()) {
            touchTracker.onTouchDown(event);
            // The target saved here is the base that onDrag measures the drag from.
            scrollOffset = scroller.getTarget();
        } else if (event.isUp()) {
            float itemHeight = 33;
            // Converts the tap height into rows from the menu's center, 33 units per row. Example:
            // screen height 720, tap y 260 and computeY 0 give 90 / 33 ≈ 2.73; with scroller value
            // 5 the ceiling picks 8.
            float offset = (ScreenUtils.getHeight() * 0.5F - event.y - 10 + computeY()) / itemHeight;
            int adjusted = MathUtils.ceil(scroller.getValue() + offset);
            // Tapping a row that is not selected selects it without snapping and sets only the
            // scroller target. Tapping the selected row activates it.
            if (NumberFormatter.floorMod(adjusted, items.size()) != selectedIndex) {
                scroller.setTarget(adjusted);
                selectIndex(adjusted, false);
            } else {
                activate();
            }
        }
        return false;
    }

    @Override
    public void update(float time) {
        for (MessageButton item : items) {
            item.update(time);
        }
        scroller.update(time);
    }

    @Override
    public void onDown(float localX, float localY) {
        RectDrawing.drawPoint(this, localX, localY);
    }

    @Override
    public void onRelease(float x, float y, float localX, float localY) {
        RectDrawing.drawRect(this, x, y, localX, localY);
    }

    @Override
    public boolean activate() {
        // False when nothing is selected; otherwise the item's own activate result.
        return getSelectedItem() != null && getSelectedItem().activate();
    }

    public final MessageButton getSelectedItem() {
        return selectedIndex >= 0 && selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void moveSelection(int delta) {
        selectIndex(selectedIndex + delta, true);
        // selectIndex with cycle snaps the scroller to the new index. Setting the value back by
        // delta then leaves it at the previous position, while the target is the new one.
        scroller.setValue(scroller.getValue() - delta);
        playSound(Sounds.ui_navigate);
    }

    public float getScrollTarget() {
        // Maps the scroller value to the draw offset. Example with 12 items: value 0 gives 0 - 0 +
        // 4 = 4 and a result of -4, which puts item 0 in slot 4. Value 3 gives -7, which puts item
        // 3 there.
        return -NumberFormatter.floorMod(scroller.getValue() - items.size() % 2 + (items.size() - 7) / 2 * 2, items.size());
    }

    public boolean selectIndex(int index, boolean cycle) {
        // Wraps the index by the item count, so -1 selects the last item.
        index = NumberFormatter.floorMod(index, items.size());
        // Returns true only when the selection changes, and focus moves from the old item to the
        // new one. With cycle false the caller sets the scroller itself, as triggerTouch and
        // onDrag do.
        if (selectedIndex != index) {
            if (getSelectedItem() != null) {
                getSelectedItem().setFocused(false);
            }
            selectedIndex = index;
            if (cycle) {
                scroller.setTarget(index);
                scroller.snapToTarget();
            }
            if (getSelectedItem() != null) {
                getSelectedItem().setFocused(true);
            }
            return true;
        }
        return false;
    }

    public float getItemX(float target, int index) {
        // Rows lie on a sine arc. Position 4 gives sin(PI/2) = 1 and x = 50, the rightmost point;
        // positions 0 and 8 give x = 50 - width.
        return MathUtils.sin((target + index) / 8 * MathUtils.PI) * getWidth() - getWidth() + 50;
    }

    public float getItemY(float target, int index) {
        // Rows are 33 units apart, with position 4 at (height - 30) / 2 and each higher position
        // 33 units lower in y.
        return (ScreenUtils.getHeight() - 30) * 0.5F - ((target + index - INDEX_OFFSET) * 33);
    }

    @Override
    public void onDrag(float dragStartX, float dragStartY) {
        // Example: a saved offset of 2 and a dragStartY of 66 give 4, which selects item 4
        // (wrapped).
        float newScroll = this.scrollOffset + dragStartY / 33;
        int index = MathUtils.round(newScroll);
        if(selectIndex(index, false)) {
            // The navigate sound plays only when the drag crosses into a new row.
            playSound(Sounds.ui_navigate);
        }
        scroller.setTarget(newScroll);
        scroller.snapToTarget();
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public boolean handlesKeycode(int amount) {
        return NullInputHandler.consumesKeyTyped(this, amount);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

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
        return NullInputHandler.allowsInput(this);
    }
}
