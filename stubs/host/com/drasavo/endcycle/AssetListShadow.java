/*
 * Stand-in for the asset listing of Android's AssetManager. On a device, AssetManager.list(dir) names the files and
 * folders directly in dir; Robolectric's copy of it also names the files of its subfolders ("meta/a.json"), since it
 * takes a zip entry for a folder only where the zip holds an entry of the folder itself, which aapt writes none of.
 * This shadow (robolectric.properties names it) keeps Robolectric's AssetManager and lists as a device does.
 */
package com.drasavo.endcycle;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListShadow extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
		if (all == null) {
			return null;
		}
		Set<String> names = new LinkedHashSet<>();
		for (String name : all) {
			int slash = name.indexOf('/');
			// Keeps each name's part before the first slash; the set drops repeats, so meta/a.json
			// and meta/b.json list as one meta.
			names.add(slash < 0 ? name : name.substring(0, slash));
		}
		return names.toArray(new String[0]);
	}
}
