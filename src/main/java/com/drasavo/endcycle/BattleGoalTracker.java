/*
 * Decides when a battle ends, by a countdown taken from the battle data or by crush and kill
 * goals, while listening to battle events between start and stop. The timer drains in update only
 * while the tracker is active and the battle is advancing. When the timer reaches zero, the player
 * wins if timeWin is set and loses otherwise. Each event is also passed to every remaining goal.
 * Goals that report isActive are dropped, and once the list empties the player's party wins.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.goals.BattleEntityGoal;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.ArrayList;
import java.util.List;

public class BattleGoalTracker implements EventHandler {
    public boolean active;
    public final BattleScreen battle;
    public final List<Toggleable> goals;
    public double totalTime;
    public double remainingTime;
    public boolean timeWin;
    public boolean hurtCheckFailed;

    public BattleGoalTracker(BattleScreen battle, BattleData data) {
        this.battle = battle;
        this.goals = new ArrayList<>();

        // Null data leaves totalTime at 0, which turns the timer off in tickTimer, and adds no
        // goals.
        if (data != null) {
            this.timeWin = data.isTimeWin();
            totalTime = data.getTime();
            remainingTime = totalTime;

            // One entity goal can add two counters, one for crushes and one for defeats, and each
            // is skipped when its target is 0.
            for (BattleEntityGoal goal : data.getEntityGoals()) {
                if (goal.getCrushes() > 0)
                    goals.add(new CrushCounter(goal.getParty(), goal.getEntity(), goal.getDisplay(), goal.getCrushes()));
                if (goal.getDefeated() > 0)
                    goals.add(new KillCounter(goal.getParty(), goal.getEntity(), goal.getDisplay(), goal.getDefeated()));
            }

        }
    }


    public final void tickTimer(float delta) {
        // Runs only while a time limit exists and has not run out, so reaching zero ends the
        // battle just once; for example, remainingTime 0.5 with delta 0.8 gives -0.3, which is
        // clamped to 0.
        if (totalTime > 0 && remainingTime > 0) {
            remainingTime -= delta;

            if (remainingTime <= 0) {
                remainingTime = 0;

                if (timeWin)
                    win();
                else battle.onDefeat();
            }
        }
    }

    public void update(float delta) {
        if (active && !battle.isStopped() && battle.isBattleAdvancing()) {
            // With an opposing unit present the timer drains three times as fast; for example,
            // delta 0.016 removes 0.048.
            tickTimer(delta * (hasOpposingUnit() ? 3 : 1));
        }
    }

    public List<Toggleable> getGoals() {
        return goals;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public double getRemainingTime() {
        return remainingTime;
    }

    public final boolean hasOpposingUnit() {
        Party player = battle.getPlayerParty();
        // Only timed-win battles look for opponents; otherwise the result is false, which turns
        // off the speed-ups in update and handle.
        if (timeWin && player != null) {
            Party enemy = player.invert();

            for (BattleEntity entity : battle.getEntities()) {
                if (entity.isReady() && entity.getParty() == enemy && entity.isAnimationDone()) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isGoalFailed() {
        return hurtCheckFailed;
    }

    public boolean isTimeWin() {
        return timeWin;
    }

    @Override
    public void handle(GameEvent event) {
        if (event.getType() == EventType.BATTLE_HIT_HURT) {
            BattleEntity entity = (BattleEntity) event.getTrigger();
            HitProperty hit = (HitProperty) event.getArgument(0);

            if (entity == battle.getPlayer()) {
                // The hurt check fails only when the player is hurt by a hit owned by something
                // other than the player.
                if (hit.getOwner() != event.getTrigger())
                    hurtCheckFailed = true;
            } else if (entity.getParty() != battle.getPlayerParty() && entity.isReady()) {
                // Damaging a ready entity outside the player's party also takes time off, 0.0075
                // per damage point, doubled when an opposing unit is present; for example, 40
                // damage removes 0.3, or 0.6.
                tickTimer((0.0075f * hit.getDamage()) * (hasOpposingUnit() ? 2 : 1));
            }
        }

        if (!goals.isEmpty()) {
            // Walks backwards so that remove(i) does not shift the entries still to be visited.
            for (int i = goals.size() - 1; i >= 0; i--) {
                Toggleable goal = goals.get(i);
                goal.handle(event);
                if (goal.isActive()) {
                    goals.remove(i);
                }
            }

            // A win by goals is only possible when goals existed at the start of this call, so a
            // battle with no goals never wins this way.
            if (goals.isEmpty())
                win();
        }
    }

    public void start() {
        battle.addListener(this);
        active = true;
    }

    public void win() {
        battle.endWithVictory(battle.getPlayerParty());
    }

    public void stop() {
        active = false;
        battle.removeListener(this);
    }
}
