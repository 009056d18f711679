/*
 * Script type: a screen element that must supply its own removal check.
 */
package com.drasavo.endcycle.features.scripts;

import com.drasavo.endcycle.ScreenElement;

public interface Script extends ScreenElement {

    @Override
    boolean remove();

}
