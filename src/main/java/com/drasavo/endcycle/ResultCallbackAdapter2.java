/*
 * Abstract ResultCallback for SearchResultsView with no methods of its own.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.SearchResultsContract.SearchResultsView;

public abstract class ResultCallbackAdapter2 implements ResultCallback<SearchResultsView> {
}
