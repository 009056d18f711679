/*
 * One recorded frame: a screen-shake offset plus the actions it holds, kept in insertion order.
 */
package com.drasavo.endcycle.features.replays;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@KeepClass
public class ReplayFrame
{
	public       float               shakeX;
	public       float               shakeY;
	public       List<ReplayAction> actions = new ArrayList<ReplayAction>();

	public void addAction(ReplayAction action)
	{
		actions.add(action);
	}

	public void removeAction(ReplayAction action)
	{
		// List.remove(Object) drops only the first equal element, so an action added twice needs
		// two calls.
		actions.remove(action);
	}
}
