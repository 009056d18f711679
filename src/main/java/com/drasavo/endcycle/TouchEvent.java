/*
 * Because one instance is refilled for every event, setAll resets consumed and, on a press,
 * records where that pointer went down; isTap later compares a release with that stored point.
 * Most query methods are aliases of a few checks on type, pointer and button, and the rectangle
 * tests all use inclusive edges.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.InputType;

/**
 * A touch, mouse or scroll event in screen coordinates. InputManager refills one shared instance
 * for every event; pointer and button -2 mark a scroll, whose amounts are in x and y.
 */
public class TouchEvent {
    /**
     * A release this close to where its pointer went down is a tap (DragTracker's drag threshold).
     */
    public static final int TAP_DISTANCE = 3;

    public InputType type;
    public int pointer;
    public int button;
    public int x;
    public int y;
    public boolean consumed;
    /**
     * Down positions for pointers 0 to 19, kept across events; presses by other pointers are not
     * recorded.
     */
    public final int[] downX = new int[20];
    public final int[] downY = new int[20];

    public void setAll(InputType type, int pointer, int button, int x, int y) {
        this.type = type;
        this.pointer = pointer;
        this.button = button;
        this.x = x;
        this.y = y;
        // Reset on every fill, so one handler's consumption never carries over to the next event.
        consumed = false;
        // Negative pointers, such as a mouse move at -1 or a scroll at -2, and pointers from 20 up
        // are skipped, which keeps the index in range.
        if (type == InputType.PRESSED && pointer >= 0 && pointer < downX.length) {
            downX[pointer] = x;
            downY[pointer] = y;
        }
    }

    public int getPointer() { return pointer; }

    public int getButton() { return button; }

    public boolean isConsumed() { return consumed; }

    /**
     * The press aliases below are all this same PRESSED check.
     */
    public boolean isDown() { return type == InputType.PRESSED; }
    public boolean isTouchDown() { return isDown(); }
    public boolean isPressed() { return isDown(); }
    public boolean isMouseDown() { return isDown(); }
    public boolean isTouched() { return isDown(); }

    public boolean isUp() { return type == InputType.RELEASED; }
    public boolean isTouchUp() { return isUp(); }
    public boolean isReleased() { return isUp(); }

    /**
     * A move with a pointer down; a mouse move without a button has pointer -1, a scroll -2.
     */
    public boolean isDragged() { return type == InputType.MOVED && pointer >= 0; }
    public boolean isTouchDragged() { return isDragged(); }
    public boolean isMoved() { return isDragged(); }

    public boolean isScrolled() { return pointer == -2; }
    public boolean isScroll() { return isScrolled(); }

    public boolean isPrimary() { return pointer == 0; }
    public boolean isFirstPointer() { return isPrimary(); }
    public boolean isLeftButton() { return button == Input.Buttons.LEFT; }

    /**
     * A release close to where the same pointer went down.
     */
    public boolean isTap() {
        // Down at (100, 50) and released at (103, 47) is a tap, while a release at (104, 50) is
        // not. A pointer never pressed compares with its last stored point, which starts at (0,
        // 0).
        return isUp() && pointer >= 0 && pointer < downX.length
                && Math.abs(x - downX[pointer]) <= TAP_DISTANCE && Math.abs(y - downY[pointer]) <= TAP_DISTANCE;
    }
    public boolean isClick() { return isTap(); }

    public boolean isWithin(float x, float y, float width, float height) {
        // Edges are inclusive, so a point exactly at x + width still hits.
        return this.x >= x && this.x <= x + width && this.y >= y && this.y <= y + height;
    }
    public boolean isInside(float x, float y, float width, float height) { return isWithin(x, y, width, height); }
    public boolean isInBounds(float x, float y, float width, float height) { return isWithin(x, y, width, height); }
    public boolean hitTest(float x, float y, float width, float height) { return isWithin(x, y, width, height); }

    /**
     * Inside the game screen (outside it only off the letterboxed view or past the window edge).
     */
    public boolean isInside() { return isWithin(0, 0, ScreenUtils.getWidth(), ScreenUtils.getHeight()); }
    public boolean isOutside() { return !isInside(); }

    @Override
    public String toString() {
        return "[Touch " + type + ", pointer " + pointer + ", button " + button + ", " + x + ", " + y + "]";
    }
}
