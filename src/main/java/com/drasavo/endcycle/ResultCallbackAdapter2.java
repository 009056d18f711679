package com.drasavo.endcycle;

/**
 * Declares no members of its own.
 */
public final class ResultCallbackAdapter2 implements ResultCallback<SearchResultsView> {
}
