/*
 * Keeps a battle entity's ailment states in insertion order, activating each state as it is added
 * and deactivating it when remove takes it out. Inflicting, ejecting, clearing and the per-frame
 * update all go through add and remove, while drawing and the lookups only read the list.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

import java.util.ArrayList;
import java.util.List;

/**
 * The ailments a battle entity carries. A new ailment replaces one of the same type; an ailment
 * leaves the list once it has expired, and one that leaves early is ended.
 */
public class AilmentList {
    public final BattleEntity owner;
    public final List<AilmentState> states = new ArrayList<>();

    public AilmentList(BattleEntity owner) {
        this.owner = owner;
    }

    /**
     * Puts a new ailment of the inflict on the owner, in place of one of the same type.
     */
    public AilmentState inflict(BattleEntity source, AilmentInflict inflict) {
        // The old state of this type is removed, and so deactivated, before the new one is
        // activated, so this path never leaves two states of one type in the list.
        AilmentState old = getAilment(inflict.getType());
        if (old != null) {
            remove(old);
        }
        AilmentState state = new AilmentState(inflict);
        add(state);
        // The state is already in the list and active when its ailment is applied with the
        // inflict's source, intensity and duration.
        state.getAilment2().apply(source, owner, inflict.getIntensity(), inflict.getDuration());
        return state;
    }

    /**
     * Inflicts an ailment of the type with no intensity and its default duration.
     */
    public AilmentState add(AilmentType type) {
        return inflict(null, new AilmentInflict(type, 0, 0));
    }

    /**
     * Adds a state whose ailment is already set up (replays and online play).
     */
    public void add(AilmentState state) {
        states.add(state);
        state.activate();
    }

    public boolean remove(AilmentState state) {
        // Only a state that was in the list is deactivated, so a second removal of the same state
        // returns false and deactivates nothing.
        if (states.remove(state)) {
            state.deactivate();
            return true;
        }
        return false;
    }

    /**
     * Ends up to count ailments of the effect type, the oldest first.
     */
    public void eject(EffectType type, int count) {
        for (int i = 0; i < states.size() && count > 0; i++) {
            if (states.get(i).getEffectType() == type) {
                // Stepping i back after the removal makes the state that slid into slot i get
                // checked next.
                remove(states.get(i--));
                count--;
            }
        }
    }

    public void clear() {
        while (!states.isEmpty()) {
            // Taking the last state each time means the states leave newest first.
            remove(states.get(states.size() - 1));
        }
    }

    public void update(float delta) {
        // Walking backwards lets the current state be removed without skipping one; the size check
        // ends the loop if a step shrinks the list by more than one.
        for (int i = states.size() - 1; i >= 0 && i < states.size(); i--) {
            AilmentState state = states.get(i);
            state.advance(delta);
            if (state.isExpired()) {
                remove(state);
            }
        }
    }

    /**
     * Draws the icons side by side from (x, y), growing leftwards when flipped.
     */
    public void draw(DrawBatch batch, float x, float y, boolean flipped) {
        float step = flipped ? -AilmentPainter.SIZE : AilmentPainter.SIZE;
        for (AilmentState state : states) {
            // Only a state that drew something moves x on: with three states and the middle one
            // drawing nothing, the icons land at x and x + SIZE.
            if (state.draw(batch, x, y, 1)) {
                x += step;
            }
        }
    }

    public List<AilmentState> getAll() {
        return states;
    }

    /**
     * The first state whose ailment is of the class, or null.
     */
    public AilmentState find(Class<? extends AilmentHolder> type) {
        for (AilmentState state : states) {
            if (type.isInstance(state.getAilment2())) {
                return state;
            }
        }
        return null;
    }

    /**
     * The state of the ailment type, or null.
     */
    public AilmentState getAilment(AilmentType type) {
        for (AilmentState state : states) {
            if (state.getAilmentType() == type) {
                return state;
            }
        }
        return null;
    }
}
