/*
 * Panel effect that burns units standing on lava. Units join and leave the tracked list through
 * onBattleStart and onBattleEnd. onUpdate runs two timers, one that spawns a fire particle on a
 * unit that can burn and one that deals damage at intervals. Water-element hits crack the panel,
 * and while the panel blinks the superclass tile is drawn instead of lava.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class LavaField extends BlinkingTimer {

    public final Drawable lavaTile = Drawables.Lava_Tile.get();
    public final List<BattleEntity> unitsOnLava = new ArrayList<>();
    public final BoundedFloat damageTimer = new BoundedFloat(0.5f), fireTimer = new BoundedFloat(0.1f);

    public LavaField(){
        super(20);
    }

    @Override
    public void onBattleStart(BattleEntity u){
        // The damage timer restarts from its minimum only when the list was empty, so the first
        // unit's arrival starts the timing without disturbing it for units already on lava.
        if(unitsOnLava.isEmpty()){ damageTimer.toMin(); }
        unitsOnLava.add(u);
    }

    @Override
    public void onBattleEnd(BattleEntity u){
        unitsOnLava.remove(u);
    }

    public boolean canBurn(BattleEntity u){
        // Guarding, FIRE-element and move-locked units never burn, and neither do units away from
        // the cell given by getCols and getRows.
        return !u.isGuarding() && u.getGridX() == getCols() && u.getGridY() == getRows() && u.getElement() != VocElement.FIRE && !u.isMoveLocked();
    }

    public void spawnFireParticle(BattleEntity u){
        // Particles are scattered horizontally up to 40% of a panel width to either side of the
        // unit.
        float offset = getBattle().getField().getPanelWidth() * 0.4f;
        float randomX = u.getX() + MathUtils.random(-offset, offset);
        float randomY = u.getY();
        float offsetX = MathUtils.random(-3, 3);
        ParticleSprite particle = new ParticleSprite(Drawables.fire_particle.get(), randomX, randomY, 0, offsetX, 0, -1);
        getBattleContext().addObject(particle, true);
    }

    @Override
    public HitProperty transformPanel(HitProperty y){
        if(y.getElement() == VocElement.WATER){
            getBattle().setType(PanelType.CRACKED);
        }
        return y;
    }

    @Override
    public void onUpdate(float delta){
        super.onUpdate(delta);
        if(!unitsOnLava.isEmpty() && !fireTimer.increase(delta)){
            fireTimer.toMin();
            for(BattleEntity u : unitsOnLava){
                if(canBurn(u)){
                    spawnFireParticle(u);
                    // Each firing of fireTimer gives a particle only to the first unit that can
                    // burn.
                    break;
                }
            }
        }
        if(!damageTimer.increase(delta)){
            damageTimer.toMin();
            // Walks the list backwards, so if applyDamage leads to onBattleEnd removing the
            // current unit, the indices still to be visited stay valid.
            for(int i = unitsOnLava.size() - 1; i >= 0; i--){
                BattleEntity u = unitsOnLava.get(i);
                if(canBurn(u)){
                    int dam = 30;
                    // Damage per pulse is 30, raised to 40 for NATURE units and lowered to 20 for
                    // WATER units.
                    if(u.getElement() == VocElement.NATURE){ dam = 40; }
                    else if(u.getElement() == VocElement.WATER){ dam = 20; }
                    u.applyDamage(dam, true);
                }
            }
        }
    }

    @Override
    public Drawable getTile(Party side){
        if(isBlinking()){
            return super.getTile(side);
        }
        return lavaTile;
    }
}
