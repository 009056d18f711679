/*
 * Stand-in for androidx.core.view.KeyEventDispatcher, as the library copy MainActivity calls it: key events go to the
 * component's default handling; no listener runs before the view hierarchy.
 */
package com.drasavo.endcycle;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class KeyEventDispatcher {
	public interface Component {
		boolean superDispatchKeyEvent(KeyEvent event);
	}

	public static boolean dispatchBeforeHierarchy(View root, KeyEvent event) {
		return false;
	}

	public static boolean dispatchKeyEvent(Component component, View root, Window.Callback callback, KeyEvent event) {
		// Androidx does only this from API 28; before that it special-cases activities.
		return component != null && component.superDispatchKeyEvent(event);
	}
}
