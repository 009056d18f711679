/*
 * Stores a sound name and plays it on the battle screen during replay, and the nested provider
 * builds these actions from sound events while recording.
 */
package com.drasavo.endcycle.features.replays.actions;

import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecordActions;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class PlaySoundRA implements ReplayAction {

    /**
     * Taken from the event trigger, which must be a String, and passed to playSound unchanged.
     */
    public String sound;

    @Override
    public void execute(ReplayPlayer player) {
        player.getBattle().playSound(sound);
    }

    public static class PlaySoundProvider implements ReplayRecordActions.ActionProvider {

        @Override
        public ReplayAction create(ReplayRecorder recorder, GameEvent event) {
            // The event's screen must be a BattleScreen, otherwise this cast throws.
            BattleScreen battle = (BattleScreen) event.getScreen();
            // Records a sound only while the battle is active and advancing; otherwise no action is
            // stored.
            if (battle.isBattleActive() && !battle.isBattleNotAdvancing()) {
                return new PlaySoundRA((String) event.getTrigger());
            }
            return null;
        }
    }
}
