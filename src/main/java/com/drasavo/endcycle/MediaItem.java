/*
 * Parcelable media entry exposing content, thumbnail and web URIs, a timestamp, title and
 * subtitle.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcelable;

public interface MediaItem
    extends Parcelable, Supplier3<MediaItem> {

    public Uri getUri();

    public Uri getThumbnailUri();

    public long getTimestamp();

    public String getTitle();

    public String getSubtitle();

    public Uri getWebUri();

}
