/*
 * Buffer over a DataHolder whose get returns a new ProfileEntryRef for the requested row on every
 * call.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.data.DataHolder;

public final class ProfileBuffer extends DataHolderBuffer<ProfileEntry> {
    public ProfileBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final ProfileEntry get(int row) {
        return new ProfileEntryRef(holder, row);
    }
}
