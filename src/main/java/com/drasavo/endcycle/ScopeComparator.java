/*
 * Orders Scope objects by String.compareTo on the strings their O() methods return, so sorting is
 * lexicographic by those strings.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator<Scope> {
    @Override
    public final int compare(Scope o1, Scope o2) {
        String scopeUri = o1.O();
        String scopeUri1 = o2.O();
        return scopeUri.compareTo(scopeUri1);
    }
}
