/*
 * Stand-in for androidx.fragment.app.FragmentTransaction, as the library copy FragmentManager names it (a return type
 * only; nothing calls a member).
 */
package com.drasavo.endcycle;

public abstract class FragmentTransaction {
}
