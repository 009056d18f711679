/*
 * Gives each built-in track a fixed ID and looks up its loaded data through MusicRegistry.
 */
package com.drasavo.endcycle.engine.audio;

import com.drasavo.endcycle.MusicRegistry;
import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.utils.ID;

/**
 * Fixed handles for the built-in music tracks; each id must match an entry of data/music.json.
 */
public enum Songs {
    Voxel_Generation(new ID(0L, 0L)),
    VS_Noise(new ID(0L, 1L)),
    VS_Boss(new ID(0L, 2L)),
    Enemy_Engaged(new ID(0L, 3L)),
    battle_triumph_a(new ID(0L, 4L)),
    battle_player_defeated_a(new ID(0L, 5L)),
    Fanfare(new ID(0L, 6L));

    /**
     * Every built-in track has 0 as the first half of its ID and numbers the second half from 0 in
     * declaration order.
     */
    public final ID id;

    Songs(ID id) {
        this.id = id;
    }

    public ID getId() {
        return id;
    }

    /**
     * The track's data as currently loaded, or null.
     */
    public MusicData get() {
        return MusicRegistry.findById(id);
    }
}
