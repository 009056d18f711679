package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class MusicRegistry {

	/**
	 * Shared static store loaded from data/music.json; reload replaces what getAll and find
	 * return.
	 */
	public static DataFile<MusicData> data = new DataFile<>("data/music.json", MusicData.class);

	public static List<MusicData> getAll() {
		return data.getList();
	}

	public static void reload() {
		data.reload();
	}

	public static MusicData find(ID id) {
		return ID.findObject(data.getList(), id);
	}
}
