/*
 * Records a battle as frames for later playback, one frame per sixtieth of a second. The
 * constructor opens a first frame. start writes the battle's background, field and wrapped objects
 * into it, copies the battle metadata and subscribes to battle events; handle then turns each
 * event into an action on the current frame. Actions that describe ongoing state also stay in a
 * live list. On each frame step, every live action is asked for a diff, which can retire it,
 * replace it and record the replacement, or leave it. Objects get numeric ids from reserveId and
 * give them up through freeId, and each release takes effect at the next frame step.
 */
package com.drasavo.endcycle.features.replays.recorder;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.EventHandler;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.ObjectWrapper2;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.ReplayFrame;
import com.drasavo.endcycle.features.replays.actions.BackgroundSetRA;
import com.drasavo.endcycle.features.replays.actions.data.AddProviders;
import com.drasavo.endcycle.features.replays.actions.field.FieldSetRA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReplayRecorder implements EventHandler {

    public static final int FPS = 60;

    public final BattleScreen battle;
    public final ReplayData data;
    /**
     * Live actions that are diffed on every frame step, kept apart from the per-frame lists inside
     * data.
     */
    public final List<ReplayAction> actions;

    /**
     * Object-to-id mapping; ids are small non-negative numbers, reused once freed.
     */
    public final Map<Object, Long> ids;
    /**
     * Objects whose ids are released at the start of the next frame step, so lookups still succeed
     * for the rest of the current frame.
     */
    public final Set<Object> toFree;

    /**
     * Fraction of a frame accumulated by update while deltas are shorter than one frame.
     */
    public double frameTime;

    /**
     * Until start runs, frame steps rewrite the first frame in place instead of appending frames.
     */
    public boolean started;

    public ReplayRecorder(BattleScreen battle) {
        this.battle = battle;
        this.data = new ReplayData();
        this.actions = new ArrayList<>();
        this.ids = new HashMap<>();
        this.toFree = new HashSet<>();
        addFrame();
    }

    /**
     * Null actions, such as events without a provider, are dropped. Others go both into the
     * current frame and into the live list.
     */
    public void addAction(ReplayAction action) {
        if (action != null) {
            ReplayFrame current = getCurrent();
            current.addAction(action);
            addDiff(action);
        }
    }

    /**
     * Adds to the live list only, so the action is diffed on later steps without being recorded in
     * the current frame.
     */
    public void addDiff(ReplayAction action) {
        actions.add(action);
    }

    public ReplayFrame addFrame() {
        ReplayFrame frame = new ReplayFrame();
        data.getFrames().add(frame);
        return frame;
    }

    /**
     * Returns null for objects that never received an id; otherwise the mapping survives until the
     * next frame step.
     */
    public Long freeId(Object obj) {
        Long id = ids.get(obj);
        if (id == null)
            return null;
        toFree.add(obj);
        return id;
    }

    public BattleScreen getBattle() {
        return battle;
    }

    public ReplayFrame getCurrent() {
        List<ReplayFrame> frames = data.getFrames();
        // Never empty, because the constructor always adds a frame.
        return frames.get(frames.size() - 1);
    }

    public ReplayData getData() {
        return data;
    }

    public Long getId(Object obj) {
        return ids.get(obj);
    }

    public void goToNextFrame() {
        // Freed ids are dropped before diffing, so actions diffed below no longer find objects
        // released during the previous frame.
        for (Object object : toFree) {
            ids.remove(object);
        }
        toFree.clear();
        ReplayFrame current = started ? addFrame() : getCurrent();
        ReplayAction diff;
        // Indexed loop because actions are removed in place; i-- keeps the following action from
        // being skipped.
        for (int i = 0; i < actions.size(); i++) {
            ReplayAction action = actions.get(i);
            diff = action.diff(this);
            if (diff == ReplayAction.REMOVE) {
                actions.remove(i--);
            } else if (diff != null) {
                // Before start, the diff replaces its source action within the first frame,
                // keeping that frame a single snapshot.
                if (!started)
                    current.removeAction(action);
                actions.set(i, diff);
                current.addAction(diff);
            }
        }
    }

    @Override
    public void handle(GameEvent event) {
        ReplayAction action = ReplayRecordActions.toAction(this, event);
        addAction(action);
    }

    public long reserveId(Object obj) {
        long id = 0;
        // Linear scan for the smallest unused id: with 0, 1 and 3 taken, 0 and 1 fail and 2 is
        // returned.
        while (ids.containsValue(id))
            id++;
        ids.put(obj, id);
        return id;
    }

    public void save() {
        // Replays of 100 frames or fewer, under about 1.7 seconds at 60 FPS, are not written.
        if (data.getFrames().size() > 100)
            ReplayVault.saveAutoReplay(data);
    }

    public void start() {
        // Initial state is recorded before started is set and before subscribing, so it lands in
        // the first frame ahead of any event.
        addAction(new BackgroundSetRA(battle.getBackground()));
        addAction(new FieldSetRA(this, battle.getField()));
        AddProviders provider = new AddProviders();
        for (ScreenElement element : battle.getObjects()) {
            if (element instanceof ObjectWrapper2) {
                ReplayAction action = provider.getProvider(this, ((ObjectWrapper2) element).getWrapped());
                if (action != null)
                    addAction(action);
            }
        }
        data.setDoubleSide(battle.isDoubleSide());
        data.setRun(battle.isRunning());
        data.setSong(battle.getBattleId());
        started = true;
        battle.addListener(this);
    }

    /**
     * Sets only the display name, possibly rewritten by the battle rules, and unsubscribes;
     * writing the file is left to save.
     */
    public void stop() {
        String name = battle.getScreenName();
        if (battle.getRules() != null)
            name = battle.getRules().getBattleName(name);
        data.setName(name);
        battle.removeListener(this);
    }

    public void update(float delta) {
        float frames = delta * FPS;
        // One frame or more, within float tolerance, advances exactly one frame and clears the
        // accumulator, so a 0.05 s delta, worth 3 frames, still yields one frame.
        if (MathUtils.isEqual(frames, 1) || frames > 1) {
            goToNextFrame();
            frameTime = 0;
            return;
        }
        frameTime += frames;
        // Strictly greater than 1, so an exact 1.0 waits for the next call. Two 0.01 s deltas give
        // 0.6, then 1.2, which steps once and keeps 0.2.
        while (frameTime > 1) {
            frameTime--;
            goToNextFrame();
        }
    }
}
