/*
 * Operations on a map field held as a plain Object: its entries, default entry and entry
 * definition, merging, and entry size.
 */
package com.drasavo.endcycle;

import java.util.Map;

public interface MapEntryHelper {
   int getEntrySize(int fieldNumber, Object mapField, Object defaultEntry);

   Object mergeEntry(Object destination, Object source);

   Map<?, ?> getEntries(Object mapField);

   MapEntryDefinition<?, ?> getMapEntry(Object defaultEntry);

   Object getDefaultEntry(Object mapField);
}
