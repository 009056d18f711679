/*
 * Stand-in for androidx.fragment.app.Fragment, as the androidx library copies (ScreenHost, NodeGroup, FragmentManager)
 * use it: a fragment made by class name, holding its arguments.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Bundle;

public class Fragment {
	public Bundle arguments;

	public static Fragment instantiate(Context context, String name, Bundle args) {
		try {
			Fragment fragment = (Fragment) Class.forName(name, true, context.getClassLoader()).getConstructor().newInstance();
			if (args != null) {
				args.setClassLoader(fragment.getClass().getClassLoader());
				fragment.arguments = args;
			}
			return fragment;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to instantiate fragment " + name, e);
		}
	}
}
