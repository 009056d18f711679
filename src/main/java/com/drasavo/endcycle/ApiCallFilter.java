package com.drasavo.endcycle;

/**
 * Asks an API client host to handle a call itself (such as a sign-in) instead of passing it on;
 * {@link BattleFeatureHost#canHandle} says whether the host took it.
 */
public interface ApiCallFilter {
}
