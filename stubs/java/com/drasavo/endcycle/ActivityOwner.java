/*
 * Stand-in for androidx.fragment.app.FragmentActivity, as the library copy ActivityHolder names it: an activity that
 * can host fragments, with the handler its fragment host (the copy ActivityHost) posts to.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.os.Handler;

public class ActivityOwner extends Activity {
	public final Handler handler = new Handler();
}
