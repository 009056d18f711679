/*
 * Each draw rebuilds the button tips from the active input listeners, walking from the end of the
 * list and stopping at the first whose addButtonTips returns true, then draws one key hint per tip
 * with its index.
 */
package com.drasavo.endcycle;

import java.util.List;

public class TipOverlay
{
	public final ButtonTips tips;
	
	public TipOverlay()
	{
		tips = new ButtonTips();
	}
	
	public void drawTips(DrawBatch batch)
	{
		final List<InputListener> activeListeners = InputManager.getActiveListeners();
		tips.clear();
		for (int i = activeListeners.size() - 1; i >= 0; i--)
		{
			if (activeListeners.get(i).addButtonTips(tips))
				break;
		}
		for (int i = 0; i < tips.count; i++)
		{
			final ControllerBinding bind = tips.get(i);
			KeyHintRenderer.drawKeyHint(batch, bind.getKeyCode(), bind.getMessage(), i);
		}
	}
}
