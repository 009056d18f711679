/*
 * Snapshot of one battle field panel, addressed by its x,y index in the grid, used to sync panel
 * state to clients. update copies the type, owning party, take-over bar value, linked panel
 * coordinates and an optional effect snapshot from the panel. apply writes them back onto the
 * client's panel, and isDifferent decides whether a new snapshot must be sent.
 */
package com.drasavo.endcycle.features.online.model.battle.field;

import com.drasavo.endcycle.BattleFieldPanel;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class FieldPanelInfo implements ObjectInfo<BattleFieldPanel, BattleFieldPanel> {

    public int x;
    public int y;
    public PanelType panelType;
    public Party party;
    public float revert;
    public FieldTypeInfo<?> typeInfo;
    /**
     * Column and row of the linked panel, or -1 for both when the panel has no link.
     */
    public int xConnected;
    public int yConnected;

    public FieldPanelInfo() {
    }

    public FieldPanelInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public BattleFieldPanel getObject(OnlineClientGameScreen screen) {
        if (screen instanceof BattleScreen) {
            BattleScreen battle = (BattleScreen) screen;
            return battle.getField().getPanels()[x][y];
        }
        return null;
    }

    @Override
    public boolean isDifferent(BattleFieldPanel object) {
        // The take-over bar value and the linked panel are not compared, so a change to either of
        // them alone is not detected here.
        return object.getType() != panelType || object.getParty() != party || FieldTypeInfoFactory.isDifferent(typeInfo, object.getEffect());
    }

    @Override
    public void update(BattleFieldPanel panel) {
        panelType = panel.getType();
        party = panel.getParty();
        revert = panel.getTakeOverBar().getVal();
        typeInfo = FieldTypeInfoFactory.getInfo(panel.getEffect());
        if (panel.getLinkedPanel() == null) {
            xConnected = -1;
            yConnected = -1;
        } else {
            xConnected = panel.getLinkedPanel().getColumn();
            yConnected = panel.getLinkedPanel().getRow();
        }
    }

    @Override
    public void apply(OnlineClientGameScreen screen, BattleFieldPanel object, float delta) {
        object.setType(panelType);
        object.getTakeOverBar().setVal(revert);
        // Party and link are applied together through takeOver, with the link looked up on the
        // panel's own field by the stored coordinates.
        object.takeOver(party, object.getField().getPanel(xConnected, yConnected));
        FieldTypeInfoFactory.apply(typeInfo, object.getEffect());
    }
}
