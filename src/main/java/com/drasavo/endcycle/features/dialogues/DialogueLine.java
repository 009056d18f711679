/*
 * One spoken line: colour, speaker entity, localised talking and text messages, timing values and
 * visibility flags.
 */
package com.drasavo.endcycle.features.dialogues;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@KeepClass
public class DialogueLine {

    public static final double CHAR_TIMER_DEFAULT = 40;

    public Color color;
    public boolean skippable;
    public double charTimer;
    public float duration;
    public String entity;
    public LocalizedMessage talkingMessage;
    public LocalizedMessage textMessage;
    public boolean hidden;

    {
        // Runs on every construction, so new lines start skippable with charTimer at
        // CHAR_TIMER_DEFAULT, while the other fields keep Java defaults.
        setSkippable(true);
        setCharTimer(CHAR_TIMER_DEFAULT);
    }

    public String getText() {
        // Returns null when no message is set; otherwise the localised message is formatted on
        // every call.
        return textMessage == null ? null : textMessage.format();
    }

    public String getTalking() {
        return talkingMessage == null ? null : talkingMessage.format();
    }

}
