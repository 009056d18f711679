/*
 * Maps battle event types to factories that turn a recorded event into a replay action.
 * ReplayRecorder passes every event it receives through toAction. Types with no entry yield null,
 * and addAction then discards them, so only the listed event types end up in a replay.
 */
package com.drasavo.endcycle.features.replays.recorder;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.actions.BackgroundSetRA;
import com.drasavo.endcycle.features.replays.actions.EntityHealRA;
import com.drasavo.endcycle.features.replays.actions.EntityHurtRA;
import com.drasavo.endcycle.features.replays.actions.PlaySoundRA;
import com.drasavo.endcycle.features.replays.actions.data.AddProviders;
import com.drasavo.endcycle.features.replays.actions.data.RemoveProvider;
import com.drasavo.endcycle.features.replays.actions.field.FieldSetRA;
import com.drasavo.endcycle.GameEvent;

import java.util.HashMap;
import java.util.Map;

public class ReplayRecordActions {

    /**
     * Factory for one event type; implemented by provider classes or by action constructors taking
     * the recorder and the event.
     */
    public interface ActionProvider {
        ReplayAction create(ReplayRecorder recorder, GameEvent event);
    }

    /**
     * Public and mutable, so providers can be added or replaced at runtime; one provider per event
     * type, and a later put overwrites an earlier one.
     */
    public static final Map<EventType, ActionProvider> actions = new HashMap<>();

    static {
        actions.put(EventType.SOUND_PLAY, new PlaySoundRA.PlaySoundProvider());
        actions.put(EventType.OBJECT_ADDED, new AddProviders());
        actions.put(EventType.OBJECT_REMOVED, new RemoveProvider());
        // Constructor references fit ActionProvider because these action constructors take
        // (ReplayRecorder, GameEvent).
        actions.put(EventType.BATTLE_SET_BG, BackgroundSetRA::new);
        actions.put(EventType.BATTLE_SET_FIELD, FieldSetRA::new);
        actions.put(EventType.BATTLE_HURT, EntityHurtRA::new);
        actions.put(EventType.BATTLE_HEAL, EntityHealRA::new);
    }

    public static ReplayAction toAction(ReplayRecorder recorder, GameEvent event) {
        ActionProvider provider = actions.get(event.getType());
        // Null for unmapped event types, which the recorder treats as nothing to record.
        return provider == null ? null : provider.create(recorder, event);
    }
}
