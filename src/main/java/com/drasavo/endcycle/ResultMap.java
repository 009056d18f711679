package com.drasavo.endcycle;

import java.util.LinkedHashMap;

/**
 * Map of per-API results, kept in the order the APIs were added (the copies' ArrayMap).
 */
public class ResultMap<K, V> extends LinkedHashMap<K, V> {
}
