/*
 * Invisible, invincible enemy that guards its grid tile. While armTimer is at its minimum, update
 * scans the tile, and the first other entity that is not guarding moves the timer to its maximum.
 * The countdown that follows ends in explosion visuals and a delayed hit, built from the
 * HitProperty, on that tile. isInRange covers only that tile and only during the countdown. The
 * HitProperty's damage is also passed to the Enemy constructor.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.List;

/**
 * An invisible mine which explodes once another entity stands on its tile.
 */
public class MineEntity extends Enemy implements Interactable
{
    public final HitProperty battleField;
    public final BoundedFloat armTimer;
    public final EntityList targets;

    public MineEntity(ID enemy, HitProperty battleField, int level, Party party, int x, int y)
    {
        super("Mine", enemy, level, party, battleField.getDamage(), x, y);
        armTimer = new BoundedFloat(0.25f);
        targets = new EntityList();
        setDrawables((Drawable[]) null);

        setDeathSound(Sounds.explosions_1.get());
        setInvincible(true);
        setHasGrid(false);
        setAttackLocked(true);

        this.battleField = battleField;
    }

    @Override
    public void attachToBattle(BattleScreen battle)
    {
        super.attachToBattle(battle);
        // Starting at the minimum puts the mine in its scanning state as soon as it joins a
        // battle.
        armTimer.toMin();

        setPosY(getPosY() + 1f);
        setOriginY(-6f);
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);

        if(isAlive())
        {
            if(armTimer.atMin())
            {
                // Cleared first so the scan holds only the entities now on the tile.
                targets.clear();
                getEntities().collectEntitiesAt(getGridX(), getGridY(), targets);

                for(BattleEntity entity : targets)
                {
                    // The mine sits on its own tile, so it is skipped; the break means at most one
                    // trigger per scan.
                    if(entity != this && !entity.isGuarding())
                    {
                        playSound(Sounds.battle_programs_mine_trigger);
                        armTimer.toMax();

                        // If setState reports failure, tint is called instead, with the timer's
                        // value as its first argument.
                        if(!setState(BattlePatchworkState.ATTACKING))
                        {
                            tint(armTimer.getVal(), 1f, 0.1f, 0.1f, 1f);
                        }

                        break;
                    }
                }
            }
            else
            {
                armTimer.decrease(delta);

                if(armTimer.atMin())
                {
                    // The countdown is over and the timer is at its minimum again, so while the
                    // mine stays alive the next update scans its tile anew.
                    stunIfAlive();

                    // Explosion visuals on the mine's tile
                    List effects = Effects.explosionAt(getBattle(), getGridX(), getGridY(),
                            Drawables.explosion_3.get(), battleField.resolveShader(), battleField.getTint(), 4, 0f, 5f);

                    getBattle().addAll(effects, true);
                    targets.clear();

                    // The actual hit on the mine's tile
                    DelayedHit.DelayedHitBuilder delayedHit = Effects.builderFor(battleField).setHitEntities(targets);

                    delayedHit.setXTile(getGridX()).
                            setYTile(getGridY()).
                            setDuration(0.1f);

                    getBattle().addObject(delayedHit.build(), true);
                }
            }
        }
    }

    @Override public boolean isInRange(BattleEntity entity, int x, int y)
    {
        return !armTimer.atMin() && x == getGridX() && y == getGridY();
    }

    @Override public boolean isFinished(BattleEntity entity)
    {
        return remove();
    }
}
