/*
 * Base for actions that rebuild a recorded object during playback. The constructor reserves the
 * object's replay id. addInfo attaches state snapshots that are later replayed onto the new
 * object. execute builds the object with create, applies every snapshot in list order and then
 * registers it under the reserved id, which puts it on the battle screen.
 */
package com.drasavo.endcycle.features.replays.actions.data;

import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public abstract class AddRA<T> implements ReplayAction {

    /**
     * Transient, so field-based serializers skip the recorder and the live object; after loading
     * only id and infos hold data.
     */
    public transient ReplayRecorder recorder;
    public transient T object;
    public List<InfoRA<? super T>> infos;
    public long id;

    public AddRA(ReplayRecorder recorder, T object) {
        this.recorder = recorder;
        this.object = object;
        id = this.recorder.reserveId(object);
        infos = new ArrayList<>();
    }

    public void addInfo(ReplayRecorder recorder, InfoRA<? super T> ra) {
        // The info is refreshed from the recorder and given its next snapshot before it is stored
        // and handed to addDiff.
        ra.update(recorder);
        ra.setupNext();
        infos.add(ra);
        recorder.addDiff(ra);
    }

    public abstract T create(ReplayPlayer player);

    public void apply(ReplayPlayer player, T target) {
        for (InfoRA<? super T> action : infos) {
            action.apply(player, target);
        }
    }

    @Override
    public void execute(ReplayPlayer replayPlayer) {
        T target = create(replayPlayer);
        // When create returns null, both apply and registration are skipped, so later actions that
        // look up this id find nothing.
        if (target != null) {
            apply(replayPlayer, target);
            replayPlayer.addObject(id, target);
        }
    }
}
