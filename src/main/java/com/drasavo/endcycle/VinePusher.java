/*
 * Vine that grows along one row and pushes the first eligible unit it reaches. Each update scales
 * time by the owner's attack speed and advances the charge until the cooldown fills. Once charge
 * passes HIT, it checks the cell ceil(charge) columns ahead of startColumn. A push fills the
 * cooldown and sets charge to its level minus 0.3. host is set only when init receives a
 * BattleScreen, and update, draw and getComparisonKey need it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class VinePusher extends BaseScreenObject{

    /**
     * Charge above this value lets the vine push, and trigger also uses it to set the new charge.
     */
    public static final float HIT = 0.7f;
    public final AnimatedDrawable vineImage = Drawables.b_vine.getImage();
    public final TextureRegion region = new TextureRegion();
    public final BattleEntity owner;
    public final int startColumn;
    public final int row;
    public final boolean facingLeft;
    public final float offsetX, offsetY;
    public final BoundedFloat charge = new BoundedFloat(3f);
    public final BoundedFloat cooldown = new BoundedFloat(0.25f);
    public BattleScreen host;
    public boolean triggered;
    public boolean suppressed;
    public final EntityList targets = new EntityList();
    public final EntityPredicate filter;

    public VinePusher(BattleEntity owner, int startColumn, int row, float posX, float posY, int maxCharge, float chargeSpeed, boolean isFacingLeft, EntityPredicate filter){
        this.owner = owner;
        this.startColumn = startColumn;
        this.row = row;
        this.offsetX = posX;
        this.offsetY = posY;
        this.facingLeft = isFacingLeft;
        charge.setSpeed(chargeSpeed);
        charge.setMax(maxCharge);
        this.filter = filter;
    }

    public int getMaxCharge(){
        return (int) charge.getMax();
    }

    public BattleEntity getOwner(){
        return owner;
    }

    public float getChargeSpeed(){
        return charge.getSpeed();
    }

    public float getOffsetX(){
        return offsetX;
    }

    public float getOffsetY(){
        return offsetY;
    }

    public int getStartColumn(){
        return startColumn;
    }

    public int getRow(){
        return row;
    }

    public void trigger(){
        triggered = true;
        cooldown.toMax();
        // For example, charge 1.2 has level 2 and becomes 1.7; triggered then blocks any further
        // push until init clears it.
        charge.setVal((getChargeLevel() - 1) + HIT);
    }

    public boolean isTriggered(){
        return triggered;
    }

    public boolean isFacingLeft(){
        return facingLeft;
    }

    public void setSuppressed(boolean b){
        suppressed = b;
    }

    public void setCharge(float charge){
        this.charge.setVal(charge);
    }

    @Override
    public void draw(DrawBatch batch, float posX, float posY){
        int frames = vineImage.getFrameWidth(0.0);
        float charge = this.charge.getPercentage();
        // The visible width is the frame width times the charge fraction, cut from the right end
        // of the frame, so a 64-pixel frame at 50% shows its last 32 pixels.
        int width = (int) (frames * charge);
        vineImage.fillFrameRegion(region, 0.0, frames - width, 0, width, vineImage.getFrameHeight(0.0));
        region.flip(facingLeft, false);
        // When facing left, the image is flipped and shifted left by its width so that it grows
        // out of the same anchor point.
        float drawX = posX + offsetX - (facingLeft ? width : 0);
        float drawY = posY + offsetY - region.getRegionHeight() * 0.5f;
        // A half-transparent black copy is drawn first at the row's screen position as a shadow,
        // and then the normal copy is drawn in white.
        batch.setColor(0, 0, 0, 0.5f);
        batch.setBlendFunction(770, 771, 772, 1);
        float baseY = host.getField().toScreenY(row);
        batch.draw(region, drawX, posY + baseY + host.getField().getPanelLabelY());
        batch.resetBlendFunction();
        batch.setColor(Color.WHITE);
        batch.draw(region, drawX, drawY);
    }

    @Override
    public float getComparisonKey(){
        return host.getField().toScreenY(row) - 1;
    }

    @Override
    public void init(BaseScreen screen){
        super.init(screen);
        if(screen instanceof BattleScreen){
            host = (BattleScreen) screen;
            charge.toMin();
            cooldown.toMin();
            triggered = false;
        }
    }

    @Override
    public boolean remove(){
        return cooldown.atMax() && charge.atMin();
    }

    @Override
    public void update(float delta){
        if(owner != null){
            delta *= owner.getAttackSpeedFactor();
        }
        EffectUtils.apply(this, delta);
        // move gets true while the cooldown is not full and false after that; the cooldown itself
        // advances only while charge sits at its max.
        charge.move(!cooldown.atMax(), delta);
        if(charge.atMax()){
            cooldown.increase(delta);
        }
        if(!suppressed && (charge.getVal() > HIT || charge.atMax()) && !triggered){
            int config = getChargeLevel();
            // Facing left sends the check to lower columns: level 2 from startColumn 3 looks at
            // column 1.
            config = config * (facingLeft ? -1 : 1);
            host.getEntities().excludeCell(startColumn + config, row, targets);
            if(targets.size > 0){
                // push the first unit in reach that is a valid target
                for(int i = 0; i < targets.size; i++){
                    BattleEntity u = targets.get(i);
                    // Skips guarding units, units without a grid position and units that the
                    // filter rejects; a null filter accepts every unit.
                    if(!u.isGuarding() && u.hasGrid() && (filter == null || filter.test(u))){
                        pushUnit(config, u);
                        return;
                    }
                }
            }
        }
    }

    public boolean isReadyToPush(){
        return cooldown.atMax() && charge.getVal() < 1.5f;
    }

    public int getChargeLevel(){
        return MathUtils.ceil(charge.getVal());
    }

    public float getCharge(){
        return charge.getVal();
    }

    public void pushUnit(int config, BattleEntity u){
        // trigger runs even when the unit turns out to be immune, so the attempt still sets
        // triggered, fills the cooldown and resets the charge.
        trigger();
        // only push targets that are not immune to it
        if(Math.abs(config) > 0 && !isImmune(u)){
            u.moveToGridCell(startColumn + config, row);
            float speed = charge.getSpeed();
            if(owner != null){
                speed *= owner.getAttackSpeedFactor();
            }
            // The push ailment takes the opposite sign of the column offset and the charge speed
            // scaled by the owner's attack speed.
            u.inflictAilment(null, new AilmentInflict(AilmentType.PUSH, -config, speed));
        }
    }

    public boolean isImmune(BattleEntity u){
        return u.isActionLocked() || u.isGuarding() || u.getAilments().find(Immunity.class) != null;
    }

    @Override
    public byte getLayer(){
        return 5;
    }
}
