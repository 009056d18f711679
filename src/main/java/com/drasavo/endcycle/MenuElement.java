/*
 * Base node of a menu layout tree. Each element has a local offset, a size, a parent and an
 * optional left sibling, and its screen position sums its own offset, its placement beside the
 * sibling and its parents' positions. The setters for selected, hidden, focused and enabled fire
 * an action only on a real change. Each action goes to the element's own listeners and then up
 * through every parent. Touch handling turns a press followed by a release inside the bounds into
 * activate.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.screens.menus.elements.MenuElementAction;
import com.drasavo.endcycle.screens.menus.elements.MenuElementAction.MenuElementActionType;

import java.util.HashSet;
import java.util.Set;

public abstract class MenuElement extends BaseScreenObject implements MenuActionListener
{
    /**
     * Reused to build every action this element fires, through forElement and withType.
     */
    public final MenuElementAction actionTemplate = new MenuElementAction();
    public final Set<MenuActionListener> listeners = new HashSet<MenuActionListener>(1);
    public final KeyBindingSet dispatcher = new KeyBindingSet();
    public float height;
    public float localX;
    public float localY;
    public float width;
    public MenuElement parent;
    public MenuElement leftSibling;
    /**
     * Anchors pick a point on the left sibling and pivots pick a point on this element. A value of
     * -1 gives a factor of 0, 0 gives half the size and 1 gives the full size.
     */
    public int anchorX = -1;
    public int anchorY = -1;
    public int pivotX = -1;
    public int pivotY = -1;
    public byte layer = 13;
    public boolean selected;
    public boolean hidden;
    public boolean focused;
    public boolean enabled = true;
    public boolean pressed;

    public MenuElement()
    {
    }

    public float getAbsoluteX()
    {
        // Recurses up the parent chain and adds each ancestor's local position once; a null parent
        // ends the sum.
        return computeX() + (parent == null ? 0 : parent.getAbsoluteX());
    }

    public float getAbsoluteY()
    {
        return computeY() + (parent == null ? 0 : parent.getAbsoluteY());
    }

    public Set<MenuActionListener> getListeners()
    {
        return listeners;
    }

    public KeyBindingSet getDispatcher()
    {
        return dispatcher;
    }

    public float getHeight()
    {
        return height;
    }

    public MenuElement getParent()
    {
        return parent;
    }

    public float getWidth()
    {
        return width;
    }

    public float getLocalX()
    {
        return localX;
    }

    public float getLocalY()
    {
        return localY;
    }

    // true when this element or any of its parents is hidden
    public boolean isEffectivelyHidden()
    {
        return hidden || (parent != null && parent.isEffectivelyHidden());
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isFocused()
    {
        return focused;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean activate()
    {
        // Fires SELECTED without changing the selected field; the base version returns false.
        fireAction(MenuElementActionType.SELECTED);

        return false;
    }

    public MenuElement setLeftSibling(MenuElement leftSibling)
    {
        this.leftSibling = leftSibling;
        return this;
    }

    public MenuElement setHeight(float height)
    {
        this.height = height;
        return this;
    }

    public MenuElement setParent(MenuElement parent)
    {
        this.parent = parent;
        return this;
    }

    public MenuElement setWidth(float width)
    {
        this.width = width;
        return this;
    }

    public MenuElement setAnchorX(int anchorX)
    {
        this.anchorX = anchorX;
        return this;
    }

    public MenuElement setAnchorY(int anchorY)
    {
        this.anchorY = anchorY;
        return this;
    }

    public MenuElement setLocalX(float x)
    {
        this.localX = x;
        return this;
    }

    public MenuElement setLocalY(float y)
    {
        this.localY = y;
        return this;
    }

    public MenuElement setPivotX(int pivotX)
    {
        this.pivotX = pivotX;
        return this;
    }

    public MenuElement setPivotY(int pivotY)
    {
        this.pivotY = pivotY;
        return this;
    }

    /**
     * Inclusive on all four edges and in absolute coordinates, so a point on the border counts as
     * inside.
     */
    public boolean containsPoint(float x, float y)
    {
        return x >= getAbsoluteX() &&
                y >= getAbsoluteY() &&
                x <= getAbsoluteX() + getWidth() &&
                y <= getAbsoluteY() + getHeight();
    }

    public MenuElement setSelected(boolean selected)
    {
        // Fires nothing when the value is unchanged, so listeners see only transitions.
        if (this.selected != selected)
        {
            this.selected = selected;
            fireAction(selected ? MenuElementActionType.SELECTED : MenuElementActionType.DESELECTED);
        }

        return this;
    }

    public MenuElement setHidden(boolean hidden)
    {
        if (this.hidden != hidden)
        {
            this.hidden = hidden;
            fireAction(hidden ? MenuElementActionType.HIDDEN : MenuElementActionType.SHOWN);
        }

        return this;
    }

    public MenuElement setFocused(boolean focused)
    {
        if (this.focused != focused)
        {
            this.focused = focused;
            // Any focus change drops a pending press, so a release after refocusing does not
            // activate.
            pressed = false;
            fireAction(focused ? MenuElementActionType.FOCUSED : MenuElementActionType.UNFOCUSED);
        }

        return this;
    }

    public MenuElement setEnabled(boolean enabled)
    {
        if (this.enabled != enabled)
        {
            this.enabled = enabled;
            fireAction(enabled ? MenuElementActionType.ENABLED : MenuElementActionType.DISABLED);
        }

        return this;
    }

    public final void fireAction(MenuElementActionType type)
    {
        MenuElementAction action = actionTemplate.forElement(this).withType(type);
        onAction(action);
    }

    public void collectHits(Set<MenuElement> set, float x, float y)
    {
        // The base version ignores x and y and always adds this element.
        set.add(this);
    }

    public void onReset()
    {
    }

    public boolean handleInput(TouchEvent touch)
    {
        // A touch that another element already consumed is neither handled nor claimed.
        if (touch.isConsumed())
        {
            return false;
        }

        // Any touch inside the bounds is claimed by returning true, but only an up event that
        // follows a down inside calls activate.
        if (containsPoint(touch.x, touch.y))
        {
            if (touch.isDown())
            {
                pressed = true;
            }
            if (touch.isUp() && pressed)
            {
                activate();
            }
            return true;
        }

        // A release outside clears the press, so dragging out and releasing cancels the
        // activation.
        if (touch.isUp())
        {
            pressed = false;
        }

        return false;
    }

    public void getBounds(Rectangle rectangle)
    {
        rectangle.set(getAbsoluteX(), getAbsoluteY(), getWidth(), getHeight());
    }

    public boolean isSelectable()
    {
        return true;
    }

    public float computeX()
    {
        // Example: localX 4 and a left sibling at computeX 10 with width 20 and anchorX 1 give 4 +
        // 10 + 10 * 2 = 34; pivotX 0 with width 8 then subtracts 4, giving 30. The sibling chain
        // is walked through computeX, and parent offsets are added later by getAbsoluteX.
        return localX + (leftSibling == null ? 0 : leftSibling.computeX() + (leftSibling.getWidth() * .5f) * (anchorX + 1)) - getWidth() * .5f * (pivotX + 1);
    }

    public float computeY()
    {
        return localY + (leftSibling == null ? 0 : leftSibling.computeY() + (leftSibling.getHeight() * .5f) * (anchorY + 1)) - getHeight() * .5f * (pivotY + 1);
    }

    @Override
    public void onAction(MenuElementAction action)
    {
        // Listeners live in a HashSet, so their call order is not defined.
        for (MenuActionListener listener : listeners)
        {
            listener.onAction(action);
        }

        if (parent != null)
        {
            // Recursing into the parent makes the action reach every ancestor up to the root.
            parent.onAction(action);
        }
    }

    @Override
    public byte getLayer()
    {
        return layer;
    }

    @Override
    public boolean isHidden()
    {
        return hidden;
    }

    public MenuElement setLayer(byte layer)
    {
        this.layer = layer;
        return this;
    }

    @Override
    public boolean remove()
    {
        // Menu elements never report themselves for removal.
        return false;
    }
}
