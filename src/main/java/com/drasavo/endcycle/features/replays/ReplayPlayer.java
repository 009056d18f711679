/*
 * Plays a recorded battle back onto a BattleScreen, one frame at a time. The constructor copies
 * the recorded frames into an array. reset() removes whatever earlier playback spawned, restores
 * the battle settings stored in the data and runs the first frame. Each frame's actions receive
 * this player, and they spawn, look up and remove battle objects through the id map, which
 * addObject and removeObject keep in step with the screen.
 */
package com.drasavo.endcycle.features.replays;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.ScreenElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplayPlayer {

    public final BattleScreen battle;
    public final ReplayData data;
    public ReplayFrame[] frames;
    public int frame;

    /**
     * Maps recorded ids to the live objects spawned for them; reset() walks this map to find what
     * to tear down before it clears it.
     */
    public Map<Long, Object> objects;

    public ReplayPlayer(BattleScreen battle, ReplayData data) {
        this.battle = battle;
        this.data = data;
        objects = new HashMap<>();
        List<ReplayFrame> list = data.getFrames();
        frames = list.toArray(new ReplayFrame[list.size()]);
    }

    public void reset() {
        for (Object object : objects.values()) {
            if (object instanceof BattleEntity) {
                battle.getEntities().removeValue((BattleEntity) object, true);
            }
            if (object instanceof ScreenElement) {
                battle.removeObject((ScreenElement) object);
            }
        }
        battle.setRunning(data.isRun());
        battle.setDoubleSide(data.isDoubleSide());
        battle.playMusic(data.getSong());
        objects.clear();
        frame = 0;
        // Frame 0 runs at once, so after reset() getFrame() returns 1, or 0 when the replay has no
        // frames.
        executeNextFrame();
    }

    public void executeNextFrame() {
        // Once the end is reached, calls do nothing and leave frame unchanged, so isOver() stays
        // true.
        if (frame < frames.length) {
            ReplayFrame frame = frames[this.frame];
            for (ReplayAction action : frame.getActions()) {
                action.execute(this);
            }
            this.frame++;
        }
    }

    public int getFrame() {
        return frame;
    }

    public int getFrames() {
        return frames.length;
    }

    public boolean isOver() {
        return frame >= frames.length;
    }

    public <T> T getObject(Long id) {
        if (id == null) {
            return null;
        }
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) objects.get(id);
    }

    public void addObject(long id, Object object) {
        objects.put(id, object);
        if (object instanceof BattleEntity) {
            // An object that is both kinds is only spawned as an entity here, while removeObject
            // below clears it from both places.
            battle.spawnEntity((BattleEntity) object);
        } else if (object instanceof ScreenElement) {
            battle.addObject((ScreenElement) object, true);
        }
    }

    public void removeObject(long id) {
        Object object = objects.remove(id);
        if (object instanceof ScreenElement) {
            battle.removeObject((ScreenElement) object);
        }
        if (object instanceof BattleEntity) {
            battle.getEntities().removeValue((BattleEntity) object, true);
        }
    }

    public BattleScreen getBattle() {
        return battle;
    }
}
