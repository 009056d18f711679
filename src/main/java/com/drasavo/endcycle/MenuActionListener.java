package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.menus.elements.MenuElementAction;

/**
 * Listens for actions performed on menu elements.
 */
public interface MenuActionListener {

    /**
     * Called when a menu element performs an action.
     */
    void onAction(MenuElementAction action);

}
