/*
 * Records which background the battle shows and, on playback, sets the battle's background by that
 * id.
 */
package com.drasavo.endcycle.features.replays.actions;

import com.drasavo.endcycle.BackgroundScreen;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.features.background.BackgroundData;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.utils.ID;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class BackgroundSetRA implements ReplayAction {

    public ID background;

    public BackgroundSetRA(BackgroundScreen battleBackground) {
        // A null screen records a null id, which setBackgroundById receives unchanged on playback.
        background = battleBackground == null ? null : battleBackground.getBackgroundData().getId();
    }

    public BackgroundSetRA(ReplayRecorder recorder, GameEvent event) {
        // The event trigger must be a BackgroundData, or the cast throws ClassCastException.
        background = ((BackgroundData) event.getTrigger()).getId();
    }

    @Override
    public void execute(ReplayPlayer player) {
        player.getBattle().setBackgroundById(background);
    }
}
