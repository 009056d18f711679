/*
 * Battle field panel built from a FieldPanelData's party, type and fixed flag. After each base
 * update it drops units that are no longer alive; its effect and unit hooks do nothing, and hits
 * pass through unchanged.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.field.FieldPanelData;

public class BattleFieldPanel2 extends BattleFieldPanel {
    public BattleFieldPanel2(BattlePanelGrid grid, int x, int y, FieldPanelData gridPanel) {
        super(grid, x, y, gridPanel.getParty(), gridPanel.getType(), gridPanel.isFixed());
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        removeDeadUnits();

    }

    public void removeDeadUnits(){
        // Walks from the end so that removeIndex does not shift entries still to be visited; null
        // slots are left in place.
        for(int i = getUnits().size - 1; i >= 0; i--) {
            BattleEntity unit = getUnits().get(i);
            if(unit != null){
                if(!unit.isAlive()){
                    getUnits().removeIndex(i);
                }
            }
        }
    }

    @Override
    public void tickEffect() {

    }

    @Override
    public void clearEffect() {

    }

    @Override
    public void revertOwner() {

    }

    @Override
    public HitProperty transformEffect(HitProperty finalStrike) {
        return finalStrike;
    }

    @Override
    public void notifyUnitRemoved(BattleEntity target) {

    }

    @Override
    public void onUnitEnter(BattleEntity unit) {

    }
}
