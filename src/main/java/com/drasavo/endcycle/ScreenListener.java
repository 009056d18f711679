/*
 * A single-method callback that is handed the BaseScreen once it is ready.
 */
package com.drasavo.endcycle;

public interface ScreenListener {
    public void onScreenReady(BaseScreen screen);
}
