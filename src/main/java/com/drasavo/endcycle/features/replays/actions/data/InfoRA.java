/*
 * Base for snapshots of one object's state, addressed by replay id. On playback, execute looks the
 * object up and applies the snapshot, or does nothing if the id is unknown. While recording, each
 * info holds a next instance. diff refreshes next and returns it only when it differs by equals,
 * so unchanged state yields null, and it returns REMOVE once remove() is true. The get helpers
 * copy a value into a reused instance and allocate one only when the target is null.
 */
package com.drasavo.endcycle.features.replays.actions.data;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public abstract class InfoRA<T> implements ReplayAction {

    public transient T object;
    public transient InfoRA<T> next;
    public long id;

    public InfoRA() {
    }

    public InfoRA(long id, T object) {
        this.id = id;
        this.object = object;
    }

    public abstract boolean remove();

    public abstract void update(ReplayRecorder recorder);

    public abstract void apply(ReplayPlayer player, T object);

    public abstract InfoRA<T> createNext();

    @Override
    public final void execute(ReplayPlayer replayPlayer) {
        object = replayPlayer.getObject(id);
        if (object != null) {
            apply(replayPlayer, object);
        }
    }

    @Override
    public ReplayAction diff(ReplayRecorder recorder) {
        if (remove()) {
            return ReplayAction.REMOVE;
        }
        // setupNext must have run first, or next is null here; AddRA.addInfo calls it when it
        // attaches an info.
        next.update(recorder);
        if (next.equals(this)) {
            return null;
        }
        // The returned info gets its own next so that it can be diffed in turn.
        next.setupNext();
        return next;
    }

    public final void setupNext() {
        next = createNext();
    }

    public Drawable get(Drawable o, Drawable n) {
        // A null source returns null and drops any existing target instead of copying into it.
        if (n == null) {
            return null;
        }
        if (o == null) {
            o = new Drawable();
        }
        o.set(n);
        return o;
    }

    public Color get(Color o, Color n) {
        if (n == null) {
            return null;
        }
        if (o == null) {
            o = new Color();
        }
        o.set(n);
        return o;
    }

    public DrawableState get(DrawableState o, DrawableState n) {
        if (n == null) {
            return null;
        }
        if (o == null) {
            o = new DrawableState();
        }
        o.set(n);
        return o;
    }
}
