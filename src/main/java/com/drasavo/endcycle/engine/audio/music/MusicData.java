/*
 * Holds one track's settings as read from the music file. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString over all fields.
 */
package com.drasavo.endcycle.engine.audio.music;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

/**
 * A music track of data/music.json: the file to play and how it loops. A positive loop is the
 * position in seconds looping resumes from, 0 loops from the start, a negative loop plays once.
 */
@Data
@KeepClass
public class MusicData implements Identifiable, Identifiable2 {

    public ID id;
    public String name;
    public String filepath;
    public float loop;
    /**
     * Whether the track can be chosen as battle music.
     */
    public boolean battle;
    /**
     * The track played when a battle with this music is won.
     */
    public ID victory;
    /**
     * The track that follows this one; when set, this one plays once.
     */
    public ID next;

    @Override
    public Object getModId() {
        return id;
    }
}
