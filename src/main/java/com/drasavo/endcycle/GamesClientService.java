package com.drasavo.endcycle;

import android.os.Parcelable;

/**
 * The games client's service information, sent back in binder replies.
 */
public interface GamesClientService extends Parcelable {
}
