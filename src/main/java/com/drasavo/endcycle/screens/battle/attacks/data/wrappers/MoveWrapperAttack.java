/*
 * Moves the user by moveX and moveY tiles, starts the wrapped attack on arrival, then returns the
 * user to the starting tile once that attack ends. Input that arrives during the forward move is
 * copied into events and replayed into the wrapped attack after it starts. update watches the
 * mover: on the first arrival it sets moved, copies level and gauge settings to the wrapped attack
 * and starts it. After that it updates the wrapped attack until it is inactive, then moves back
 * using backward.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.Mover;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

import java.util.ArrayList;
import java.util.List;

public class MoveWrapperAttack extends WrapperAttack
{
    public int moveX;
    public int moveY;
    public float speed;
    public boolean turn;
    public MoveType forward = MoveType.ANIMATED_TILE;
    public MoveType backward = MoveType.ANIMATED_TILE;
    public boolean checkOccupied = true;
    public transient Mover mover;
    public transient int originalX;
    public transient int originalY;
    public transient boolean moved;
    public transient boolean turned;
    public transient List<InputEvent> events;
    
    public MoveWrapperAttack()
    {
        super(0);
        setLocksControls(true);
    }
    
    @Override
    public boolean active()
    {
        // Stays active while any move runs, including the return move.
        return (mover != null || super.active());
    }
    
    @Override
    public void finish()
    {
        // If the attack is cut short, either mid-move or while the wrapped attack is still
        // running, the user snaps back instantly.
        if (super.active() || !moved) moveBack(MoveType.INSTANT_TILE);
        super.finish();
    }
    
    public void moveBack(MoveType type)
    {
        finishWrapped();
        mover = getUser().startMove(type, originalX, originalY, speed);
        // Restores the facing recorded in start, undoing any turn.
        getUser().setFlipped(turned);
        getUser().reserveCell(originalX, originalY);
    }
    
    @Override
    public void start()
    {
        super.start();
        originalX = getXTile();
        originalY = getYTile();
        getUser().reserveCell(originalX, originalY);
        // moveX is scaled by getTurn() while moveY is used as is. Example: from (3,1) with moveX
        // 2, moveY 0 and getTurn() -1, the target is (1,1).
        int newX = getXTile() + moveX * getTurn();
        int newY = getYTile() + moveY;
        // If the user is not selectable or the target is blocked, the move targets the origin. The
        // move still runs, so the wrapped attack still starts when it finishes.
        if (!getUser().isSelectable(false) || (checkOccupied && getField().isBlocked(newX, newY)))
        {
            newX = originalX;
            newY = originalY;
        }
        turned = getUser().isFlipped();
        if (turn) getUser().setFlipped(!turned);
        events = new ArrayList<>();
        mover = getUser().startMove(forward, newX, newY, speed);
        moved = false;
    }
    
    @Override
    public boolean triggerButton(InputEvent e)
    {
        // Input is buffered only while the forward move is in progress.
        if (!moved && mover != null && !mover.isFinished())
        {
            InputEvent event = new InputEvent();
            event.setAll(e.controller, e.buttonId, e.type);
            events.add(event);
        }
        return super.triggerButton(e);
    }
    
    @Override
    public void update(float delta)
    {
        if (mover != null)
        {
            if (mover.isFinished())
            {
                mover = null;
                if (!moved)
                {
                    moved = true;
                    BattleAttack attack = getAttack();
                    if (attack != null)
                    {
                        attack.setLevel(getLevel());
                        attack.setGaugeIndex(getGaugeIndex());
                        attack.setGaugeConsume(getGaugeConsume());
                    }
                    startWrapped();
                    // If the wrapped attack is already inactive, or none was created, the user
                    // returns at once.
                    if (super.active())
                    {
                        while (events.size() > 0) super.triggerButton(events.remove(0));
                    }
                    else moveBack(backward);
                }
            }
        }
        else
        {
            updateWrapped(delta);
            if (!super.active()) moveBack(backward);
        }
    }
}
