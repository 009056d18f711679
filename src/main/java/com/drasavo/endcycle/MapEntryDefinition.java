/*
 * Generic holder for the zznm types of a map entry's key and value; it has no behaviour.
 */
package com.drasavo.endcycle;

import com.google.android.gms.internal.drive.zznm;

public final class MapEntryDefinition<K, V> {
	public zznm keyWireType;
	public zznm valueWireType;
}
