/*
 * Carries which element changed and how, as two public fields filled by chained setters; the enum
 * lists the kinds of change.
 */
package com.drasavo.endcycle.screens.menus.elements;

import com.drasavo.endcycle.MenuElement;

/**
 * A state change of a {@link MenuElement}, passed to its listeners and up its parent chain.
 */
public class MenuElementAction
{
    public MenuElement element;
    public MenuElementActionType type;

    /**
     * Both setters return this, so one action can be built in a chain, e.g. new
     * MenuElementAction().forElement(e).withType(MenuElementActionType.SHOWN).
     */
    public MenuElementAction forElement(MenuElement element)
    {
        this.element = element;
        return this;
    }

    public MenuElementAction withType(MenuElementActionType type)
    {
        this.type = type;
        return this;
    }

    public MenuElement getElement()
    {
        return element;
    }

    public MenuElementActionType getType()
    {
        return type;
    }

    public enum MenuElementActionType
    {
        SELECTED, DESELECTED, HIDDEN, SHOWN, FOCUSED, UNFOCUSED, ENABLED, DISABLED, CHANGED_VALUE
    }
}
