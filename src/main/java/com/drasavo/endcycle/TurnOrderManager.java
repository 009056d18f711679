/*
 * Runs the opening with two queues. waiting holds one shake effect per panel in view, released row
 * by row as tick grows. pending holds a fade effect for each on-field unit that is ready, not
 * neutral and not hidden-locked, ordered by depth. update finishes every panel before any fade
 * starts and points the camera controller at the unit being faded. remove reports done once both
 * queues are empty, the camera has stopped shaking and the controller has settled; dispose then
 * starts the turn cycle.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Plays the battle opening: the field panels first, then the units one after another
 */
public class TurnOrderManager extends BaseScreenObject implements Comparator<BattleEntity> {
    /**
     * Panel effects still playing; each one is removed as soon as it reports remove.
     */
    public final List<PanelShakeEffect> waiting = new ArrayList<>();
    /**
     * Unit fades, played one at a time from index 0.
     */
    public final List<FadeOutEffect> pending = new ArrayList<>();
    public final BattleCameraController hud;
    public final BattleScreen screen;
    /**
     * Highest panel row allowed to play; reset by rebuildWaitQueue and advanced in update.
     */
    public int tick;

    public TurnOrderManager(BattleScreen battle) {
        screen = battle;
        screen.getPlayerParty();
        hud = screen.getZoomEffect();
        // Both rebuild methods first dispose any entries they replace, so they can be called again
        // later.
        rebuildWaitQueue();
        refreshQueue(screen.getEntities());
    }

    public void refreshQueue(EntityList units) {
        while (!pending.isEmpty()) {
            FadeOutEffect u = pending.remove(0);
            u.dispose();
        }
        EntityList reorder = new EntityList(units);
        //new list is sorted to retain normal order
        reorder.sort(this);
        for (BattleEntity unit : reorder) {
            Party par = unit.getParty();
            // Neutral, not-ready and hidden-locked units get no fade.
            if (par == Party.NEUTRAL || !unit.isReady() || unit.isHiddenLocked()) {
                continue;
            }
            FadeOutEffect e = new FadeOutEffect(unit, screen.isRunning());
            e.reset();
            // On-field units join the one-at-a-time queue. Other units get their effect added to
            // the screen at once, but only while the screen is running.
            if (unit.isInBattleField()) {
                e.init(screen);
                pending.add(e);
            } else {
                if (screen.isRunning()) {
                    screen.addObject(e, true);
                }
            }
        }
    }

    @Override
    public void dispose() {
        BattleScreen s = getScreenAs(BattleScreen.class);
        if (s != null) {
            // Hands control to the turn cycle; does nothing if the object is not on a
            // BattleScreen.
            s.startTurnCycle();
        }
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        if (hud != null) {
            hud.setZoomRange(1.5f, 4f);
        }
    }

    @Override
    public boolean remove() {
        return (!screen.isCameraShaking() && waiting.isEmpty() && pending.isEmpty()) && (hud == null || hud.isSettled());
    }

    @Override
    public void update(float f) {
        // The unit fades only start once every panel effect has finished.
        if (!waiting.isEmpty()) {
            int count = 0;
            for (int i = waiting.size() - 1; i >= 0; i--) {
                PanelShakeEffect p = waiting.get(i);
                // A panel plays once its row is at most tick; count is the number playing this
                // frame.
                if (p.getPanel().getRow() <= tick) {
                    count++;
                    p.update(f);
                    if (p.remove()) {
                        // Each finished panel plays an explosion and a small shake before leaving
                        // the queue.
                        playSound(Sounds.explosions_3);
                        getScreen().shake(1, 1, 0.1f);
                        waiting.remove(i);
                    }
                }
            }
            // tick only advances while fewer than 6 panels are playing. For example, at tick 0
            // with four row-0 panels, tick becomes 1 and row 1 joins on the next frame.
            if (count < 6) {
                tick++;
            }
        } else if (!pending.isEmpty()) {
            FadeOutEffect fadeout = pending.get(0);
            fadeout.update(f);
            // A finished fade is disposed and removed, and the camera target is cleared after the
            // last one. While a fade is still running, the camera follows its unit.
            if (fadeout.remove()) {
                fadeout.dispose();
                pending.remove(0);
                if (pending.isEmpty() && hud != null) {
                    hud.setTarget(null);
                }
            } else if (hud != null) {
                hud.setTarget(fadeout.getTarget());
            }
        }
    }

    public void rebuildWaitQueue() {
        while (!waiting.isEmpty()) {
            PanelShakeEffect p = waiting.remove(0);
            p.dispose();
        }
        BattlePanelGrid field = screen.getField();
        if (field != null) {
            BattleScreen b = field.getBattle();
            LockOnTracker manager = b.getCamera2();
            // Only panels in view at the current camera offset get an effect.
            List<BattleFieldPanel> panels = field.getPanelsInView(manager.getOffsetX(), manager.getOffsetY());
            // Starting min at the field width and max at 0 lets the first panel set both. Each
            // effect is then told whether its panel is in the lowest or highest column in view.
            int minColumn = field.getWidth();
            int maxColumn = 0;
            for (BattleFieldPanel p : panels) {
                minColumn = Math.min(p.getColumn(), minColumn);
                maxColumn = Math.max(p.getColumn(), maxColumn);
            }
            for (BattleFieldPanel p : panels) {
                PanelShakeEffect effect = new PanelShakeEffect(p, p.getColumn() == minColumn, p.getColumn() == maxColumn);
                effect.init(screen);
                waiting.add(effect);
            }
            // tick is only reset when a field exists.
            tick = 0;
        }
    }

    @Override
    public int compare(BattleEntity o1, BattleEntity o2) {
        // Sorts by ascending depth, so the unit with the lowest depth fades first.
        return Float.compare(o1.getDepth(), o2.getDepth());
    }
}
