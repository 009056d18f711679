/*
 * Removes the object recorded under id from the replay player, which also takes it off the battle
 * screen; an unknown id has no effect.
 */
package com.drasavo.endcycle.features.replays.actions.data;

import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class RemoveRA implements ReplayAction {

    public long id;

    @Override
    public void execute(ReplayPlayer replayPlayer) {
        replayPlayer.removeObject(id);
    }
}
