/*
 * Static access point to music data loaded from data/music.json. It can list every entry, reload
 * the store, or find one entry by its ID.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class MusicRegistry {

	public static DataStore<MusicData> data = new DataStore<>("data/music.json", MusicData.class);

	public static List<MusicData> getAll() {
		return data.getAll();
	}

	public static void reload() {
		data.reload();
	}

	public static MusicData findById(ID id) {
		return ID.findObject(data.getAll(), id);
	}
}
