/*
 * Stand-in for androidx.fragment.app.FragmentActivity, as the library copy ActivityHolder names it: an activity that
 * can host fragments (nothing calls a member).
 */
package com.drasavo.endcycle;

import android.app.Activity;

public class ActivityOwner extends Activity {
}
