/*
 * Callback that receives the previously active controller, the newly active controller and the
 * pair's ID.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.utils.ID;

public interface ControllerPairListener {

    void onControllerPairChanged(Controller previous, Controller active, ID pair);

}
