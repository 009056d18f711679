/*
 * Callback that receives two controllers and a VocPack through onSelected.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.features.vocs.packs.VocPack;

public interface VocSelectionListener {

	void onSelected(Controller controller1, Controller controller2, VocPack pack);
}
