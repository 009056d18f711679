package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActionChangeData;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActionData;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActionMoveData;
import com.drasavo.endcycle.features.battle.ai.MoveRelativity;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;
import com.drasavo.utils.java.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Action controller for battle entity.
 */
public class BattleEntityActionController implements AiBehavior {

    /**
     * The battle entity that this controller is for.
     */
    public final BattleEntity owner;

    /**
     * The amount of time that we have been running this action.
     */
    public float elapsed;
    /**
     * The current action we are running.
     */
    public BattleEntityActionData action;
    /**
     * The element of the last hit we received.
     */
    public VocElement lastVoc;
    /**
     * The current target of our move or attack.
     */
    public BattleEntity target;
    /**
     * The active attack.
     */
    public BattleAttack activeVoc;
    /**
     * The active move.
     */
    public Mover activeMove;
    /**
     * We have started this action.
     */
    public boolean started;
    /**
     * Helper flag used to determine if the next move is blocked.
     */
    public boolean blocked;
    /**
     * Amount of time that we ran the current move.
     */
    public float moveTime;
    /**
     * Number of moves that you used.
     */
    public int moveCount;
    /**
     * Our current move index in the available move list.
     */
    public int moveIndex;
    /**
     * True if our turn has changed for the current move.
     */
    public boolean moveTurned;

    /**
     * List of active moves and the number of times we have left to use them.
     */
    public Map<BattleEntityActionMoveData, Integer> moveUses = new HashMap<BattleEntityActionMoveData, Integer>();
    /**
     * List of available moves for the current action.
     */
    public List<BattleEntityActionMoveData> availableMoves = new ArrayList<BattleEntityActionMoveData>();
    /**
     * Moves skipped at once in the current advance, at most one per available move.
     */
    public int skippedMoves;

    /**
     * Target list.
     */
    public final EntityList targetList = new EntityList();

    /**
     * Constructor.
     *
     * @param owner The entity we control.
     */
    public BattleEntityActionController(final BattleEntity owner) {
        this.owner = owner;
    }

    /**
     * Constructor.
     *
     * @param owner  The entity we control.
     * @param action The initial action.
     */
    public BattleEntityActionController(final BattleEntity owner, final BattleEntityActionData action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void dispose() {
        AiHelper.dispose(this);
    }

    @Override
    public void init() {
        AiHelper.init(this);
    }

    @Override
    public void remove() {
        AiHelper.remove(this);
    }

    @Override
    public void prepare() {
        AiHelper.prepare(this);
    }

    @Override
    public void stop() {
        AiHelper.stop(this);
    }

    @Override
    public void refresh() {
        AiHelper.refresh(this);
    }

    /**
     * Rebuilds the move list from the current action; a move with uses left at zero or below stays
     * out until its uses are reset.
     */
    @Override
    public void reset() {
        if (action.isResetStatus()) {
            owner.getAilments().clear();
        }
        //Reset all the variables
        blocked = false;
        started = false;
        lastVoc = null;
        moveCount = 0;
        moveTime = 0.0f;
        activeMove = null;
        activeVoc = null;
        moveTurned = false;
        availableMoves.clear();

        for (final BattleEntityActionMoveData move : action.getMoves()) {
            if (move.isResetUses()) {
                moveUses.remove(move);
            }
            final Integer found = moveUses.get(move);
            if (move.getUses() > 0 && found != null && found <= 0) {
                continue;
            }
            availableMoves.add(move);
        }
        // With an empty move list the index stays at 0.
        moveIndex = action.isRandomizeMoves() && !availableMoves.isEmpty() ? MathUtils.random(0, availableMoves.size() - 1) : 0;
    }

    @Override
    public void start() {
        // Runs the change check only once until reset clears the flag.
        if (!started) {
            started = true;

            applyChange();
        }
    }

    /**
     * Applies any state changes that where triggered.
     *
     * @return True if a change was triggered.
     */
    public boolean applyChange() {
        //Process the list of actions changes and check if they are valid
        for (final BattleEntityActionChangeData itr : action.getChange()) {
            if (matchesChange(itr)) {
                final BattleEntityActionData change = ActionLookup.find(itr.getAction());
                if (change != null) {
                    this.action = change;
                    reset();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get the current move we are in the process of executing.
     *
     * @return The current move we are doing.
     */
    public BattleEntityActionMoveData getCurrentMove() {
        // Throws if the list is empty or the index is out of range.
        return availableMoves.get(moveIndex);
    }

    /**
     * Do we have any moves left?
     *
     * @return True if we have no moves left.
     */
    public boolean hasNoMoves() {
        return availableMoves.isEmpty();
    }

    /**
     * Have we already performed this move?
     *
     * @return True if we move is done.
     */
    public boolean isMoveDone() {
        // A move is done only once its move has finished, or it was blocked and may be skipped,
        // its attack has started and ended, and its minimum time has passed.
        final BattleEntityActionMoveData data = getCurrentMove();
        //Wait for the move to finish.
        if (data.getMove() != null) {
            if (blocked && data.isSkippable()) {
                // Done!
            } else if (activeMove == null || !activeMove.isFinished()) {
                return false;
            }
        }
        if (data.getVoc() != null) {
            if (activeVoc == null) {
                return false;
            } else if (owner.isAttacking()) {
                return false;
            }
        }
        return !(data.getTime() > 0.0f && moveTime < data.getTime());
    }

    /**
     * Perform the current move.
     */
    public void performMove() {
        final BattleEntityActionMoveData data = getCurrentMove();
        //Make sure we can do moves and attacks (do to conditions)
        if (!owner.canAttackNow()) {
            return;
        }
        //Perform moves if we should, otherwise turn
        if (data.getMove() != null && !blocked && activeMove == null) {
            // The tiles are absolute unless the relativity says otherwise; with no target the
            // target modes keep them absolute.
            int x = data.getXTile();
            int y = data.getYTile();
            if (data.getMoveType() == MoveRelativity.RELATIVE) {
                x += owner.getGridX();
                y += owner.getGridY();
            } else if (data.getMoveType() == MoveRelativity.TARGET) {
                if (target != null) {
                    x += target.getGridX();
                    y += target.getGridY();
                }
            } else if (data.getMoveType() == MoveRelativity.TARGET_RELATIVE) {
                if (target != null) {
                    // Target-relative x is mirrored by the target's facing, so a positive x is in
                    // front of it.
                    x = target.getGridX() + x * (target.isFlipped() ? -1 : 1);
                    y += target.getGridY();
                }
            } else if (data.getMoveType() == MoveRelativity.TOWARD_TARGET) {
                // Toward-target turns x and y into steps that point at the target from the owner.
                if (target != null) {
                    // y should first consider target's row
                    if (target.getGridY() == owner.getGridY()) {
                        // Same row: a y of zero or more is dropped
                        if (y >= 0) {
                            y = 0;
                        } else {
                            //Y is some what random
                            y *= MathUtils.randomSign();
                            //If the y tile movement is invalid, invert it
                            if (!owner.canPlaceAt(owner.getGridX() + x, owner.getGridY() + y)) {
                                y = -y;
                            }
                        }
                    } else {
                        // Mirror y when the target's row is lower
                        if (target.getGridY() < owner.getGridY()) {
                            y = -y;
                        }
                    }

                    if (target.getGridX() == owner.getGridX()) {
                        x = 0;
                    } else {
                        if (target.getGridX() < owner.getGridX()) {
                            x = -x;
                        }
                    }

                    x = owner.getGridX() + x;
                    y = owner.getGridY() + y;
                }
            }
            if (owner.canPlaceAt(x, y)) {
                activeMove = owner.startMove(data.getMove(), x, y, data.getMoveSpeed());
            } else {
                // A place that cannot be reached marks the move blocked, which skips turning and
                // may end a skippable move.
                blocked = true;
            }
        }
        //Turn once per move
        if (!moveTurned) {
            if (!blocked) {
                boolean flip = data.isTurn();
                if (data.getTurnType() == MoveRelativity.RELATIVE) {
                    flip ^= owner.isFlipped();
                } else if (data.getTurnType() == MoveRelativity.TARGET || data.getTurnType() == MoveRelativity.TARGET_RELATIVE
                        || data.getTurnType() == MoveRelativity.TOWARD_TARGET) {
                    if (target != null) {
                        if (owner.getGridX() != target.getGridX()) {
                            // Facing toward the target inverts the configured turn when the target
                            // is to the left.
                            flip ^= owner.getGridX() > target.getGridX();
                        }
                    }
                }
                owner.setFlipped(flip);
            }
            moveTurned = true;
        }
    }

    /**
     * Advance to the next move.
     */
    public void advanceMove() {
        //Store the number of moves we have used
        final BattleEntityActionMoveData data = getCurrentMove();
        if (data.getUses() > 0) {
            // A move not yet in the map starts from its full uses, so 3 uses leave 2 after the
            // first call.
            final int uses = Objects.get(moveUses, data, data.getUses()) - 1;
            moveUses.put(data, uses);
            if (uses <= 0) {
                availableMoves.remove(data);
                // Moving back one keeps the next step on the entry that slid into the removed
                // slot; it can reach -1, which the step then fixes.
                --moveIndex;
            }
        }
        // Only moves that acted or used their full time count toward the move total.
        if (activeMove != null || activeVoc != null || (data.getTime() > 0f && moveTime >= data.getTime())) {
            ++moveCount;
        }
        //Find a new move
        if (!applyChange() && !hasNoMoves()) {
            if (action.isRandomizeMoves()) {
                moveIndex = MathUtils.random(0, availableMoves.size() - 1);
            } else {
                // Cycles in order: with 4 moves index 3 goes to 0.
                moveIndex = (moveIndex + 1) % availableMoves.size();
            }
            //Reset move variables
            moveTime = 0f;
            activeMove = null;
            activeVoc = null;
            blocked = false;
            moveTurned = false;

            final EmptyMarker mark = getCurrentMove().getChangeState();
            if (mark != null) {
                owner.setState(mark);
            }
            //Let scripts know that a new move has started to be processed.
            getCurrentMove().getScripts().add(owner.getBattle());

            // Moves that are already done are skipped at once by recursion, at most once per
            // available move; the rest wait for the next update.
            if (isMoveDone() && skippedMoves++ < availableMoves.size()) {
                advanceMove();
            }
            skippedMoves = 0;
        }
    }

    /**
     * Find the target we should focus on.
     */
    public final void findTarget() {
        final TargetType targetType = action.getTargetType();
        if (targetType != null) {
            // The first eligible entity other than the owner is taken; with none the old target is
            // kept.
            targetList.clear();

            //Find all of the eligible entities
            targetType.getEntities(targetList, owner.getParty(), owner);
            //We can not target ourself
            targetList.removeValue(owner, true);
            //Make sure we found at least one target to focus on
            if (targetList.size > 0) {
                target = targetList.get(0);
                if (action.isAutoTurn()) {
                    owner.setFlipped(target.getGridX() < owner.getGridX());
                }
            }
        }
    }

    /**
     * Performs an attack if needed. Repeated calls to this method
     * have no effect.
     */
    public void startVoc() {
        final BattleEntityActionMoveData data = getCurrentMove();
        if (data.getVoc() != null && activeVoc == null) {
            // Waits while another attack runs or the owner is inactive, so later calls try again.
            if (owner.isAttacking() || !owner.isActive()) {
                return;
            }
            final Voc entry = VocRegistry.getEntry(data.getVoc());
            entry.setStyle(VocStyleRegistry.getStyle(data.getStyle()));
            owner.useVoc(entry, null);

            activeVoc = owner.getPendingAttack();
            if (action.isIgnoreGauge()) {
                // Ignoring the gauge means the attack consumes none of it.
                activeVoc.setGaugeConsume(0.0);
            }
        }
    }

    @Override
    public void update(float delta) {
        //Increase action time/move time
        elapsed += delta;
        moveTime += delta;
        //Wait until we can use attacks before running our fist action
        if (!owner.isActive()) {
            start();
            return;

        }
        findTarget();
        //There is nothing left to process if we are empty
        if (hasNoMoves()) {
            return;
        }
        performMove();
        // Try to start the attack.
        startVoc();

        if (isMoveDone()) {
            advanceMove();
        } else {
            //Check for state changes
            final BattleEntityActionMoveData data = getCurrentMove();
            // Changes are checked early only for untimed moves, finished timers or skippable
            // moves.
            if (data.getTime() <= 0 || moveTime >= data.getTime() || data.isSkippable()) {
                applyChange();
            }
        }
    }

    @Override
    public void onHit(HitProperty hit) {
        lastVoc = hit.getElement();

        applyChange();
    }

    /**
     * Does this state change require this behavior.
     *
     * @param change The state change.
     * @return True if this state is valid.
     */
    public boolean matchesChange(final BattleEntityActionChangeData change) {
        //Target position reached
        if (!change.getTargetPosition().isIgnore() && target != null) {
            final int x = change.getTargetPosition().getX(owner, target);
            final int y = change.getTargetPosition().getY(owner, target);
            // Matches when the target position offset is zero on both axes.
            if (x == 0 && y == 0) {
                return true;
            }
        }
        if (change.isOnEmpty() && hasNoMoves()) {
            return true;
        }
        if (change.isOnInaccessiblePanel() && blocked) {
            return true;
        }
        // Once started, an interrupt change matches on every check.
        if (change.isOnInterrupt() && started) {
            return true;
        }
        if (change.getOnHit() != null && change.getOnHit() == lastVoc) {
            return true;
        }
        if (change.getTime() > 0f && elapsed >= change.getTime()) {
            return true;
        }
        // A max health of 1 or more and a min health of 0 or less switch those tests off.
        if (change.getMaxHealth() < 1f) {
            if (owner.getHealthPercent() > change.getMaxHealth()) {
                return true;
            }
        }
        if (change.getMinHealth() > 0f) {
            if (owner.getHealthPercent() < change.getMinHealth()) {
                return true;
            }
        }
        if (change.getMoves() > 0) {
            if (moveCount >= change.getMoves()) {
                return true;
            }
        }
        if (change.isOnAlone()) {
            targetList.clear();
            //Find how many people are on your side
            owner.getBattle().getEntities().excludeParty(owner.getParty(), targetList);
            //Check if we are alone
            if (targetList.size == 1) {
                return true;
            }
        }
        return false;
    }

}
