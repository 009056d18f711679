/*
 * A value object naming one sound and the volume and pitch to play it at; @Data adds the
 * accessors.
 */
package com.drasavo.endcycle.engine.audio.sound;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A sound to play: its key (the file path under the sound folder, as in
 * {@link com.drasavo.endcycle.engine.audio.Sounds}) with the volume scale and pitch to play it at.
 */
@Data
@NoArgsConstructor
@KeepClass
public class SoundInfo {

    public String sound;
    /**
     * Both default to 1, so a sound given only by its key plays unchanged.
     */
    public float volume = 1;
    public float pitch = 1;

    public SoundInfo(String sound) {
        this.sound = sound;
    }
}
