/*
 * Deduplicates names into pool indices. The LinkedHashMap keeps first-seen order as its iteration
 * order.
 */
package com.drasavo.endcycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Constant pool of a class being written: each name gets one UTF8 entry, numbered from 1.
 */
public class ConstantPool {
    public final Map<String, Integer> names = new LinkedHashMap<>();

    /** Returns the index of the name's entry, adding the entry the first time. */
    public int addName(String name) {
        Integer index = names.get(name);
        if (index == null) {
            // Indices run 1, 2, 3 as new names arrive, and a repeated name returns the index it
            // first got.
            index = names.size() + 1;
            names.put(name, index);
        }
        return index;
    }
}
