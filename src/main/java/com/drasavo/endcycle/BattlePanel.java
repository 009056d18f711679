/*
 * Base for panels on the battle field: subclasses override the empty lifecycle hooks and draw, and
 * the field they are attached to supplies grid size and battle context.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;

public abstract class BattlePanel {
    public BattleFieldPanel battle;
    public PanelType panelType;

    /**
     * Must be called before getBattleContext, getCols or getRows, which all read this field
     * without a null check.
     */
    public void setBattle(BattleFieldPanel battle) {
        this.battle = battle;
    }

    public void onStart(){}

    public void onEnd(){}

    public void onTurnEnd(){}

    public void onUpdate(float delta){}

    public void onReset(){}

    public abstract void draw(Batch b, float x,float y, Party affiliation, float width, float height);

    public boolean isActive(){
        return true;
    }

    /**
     * Reaches the battle screen through the attached field panel, then its field, then that
     * field's battle.
     */
    public BattleScreen getBattleContext(){
        return getBattle().getField().getBattle();
    }

    public BattleFieldPanel getBattle() {
        return battle;
    }

    public void onBattleStart(BattleEntity entity) {}

    public void onBattleEnd(BattleEntity entity) {}

    public PanelType getPanelType() {
        return panelType;
    }

    public int getCols(){
        return battle.getColumn();
    }

    public int getRows() {
        return battle.getRow();
    }

    public void setPanelType(PanelType panelType) {
        this.panelType = panelType;
    }

    /**
     * Default leaves the hit unchanged; subclasses can return an altered or replaced property.
     */
    public HitProperty transformPanel(HitProperty property){
        return property;
    }
}
