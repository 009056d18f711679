/*
 * Tracks every occupied cell of a battle panel grid and produces sync messages for it. The
 * constructor records one FieldPanelInfo per non-null panel. update() refreshes all snapshots from
 * the grid. send queues an ObjectInfoCommand for every panel. update(messages) refreshes and
 * queues only the panels that report a change.
 */
package com.drasavo.endcycle.features.online.model.battle.field;

import com.drasavo.endcycle.BattleFieldPanel;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.engine.online.messages.commands.objects.ObjectInfoCommand;

import java.util.ArrayList;
import java.util.List;

public class BattleFieldManager {

    public BattleFieldPanel[][] panels;
    public List<FieldPanelInfo> panelInfos;

    public BattleFieldManager(BattlePanelGrid grid) {
        this.panels = grid.getPanels();
        panelInfos = new ArrayList<>();
        // The first index becomes x and the second becomes y, matching the panels[x][y] lookup in
        // getPanel.
        for (int i = 0; i < panels.length; i++) {
            for (int j = 0; j < panels[i].length; j++) {
                if (panels[i][j] != null)
                    panelInfos.add(new FieldPanelInfo(i, j));
            }
        }
    }

    public BattleFieldPanel getPanel(FieldPanelInfo info) {
        return panels[info.getX()][info.getY()];
    }

    /**
     * Sends the snapshots as they stand without reading the grid, so they match the panels only
     * after update() has run.
     */
    public void send(List<Object> messages) {
        for (int i = 0; i < panelInfos.size(); i++) {
            FieldPanelInfo info = panelInfos.get(i);
            send(messages, info);
        }
    }

    private void send(List<Object> messages, FieldPanelInfo info) {
        messages.add(new ObjectInfoCommand(info));
    }

    public void update() {
        for (FieldPanelInfo panelInfo : panelInfos) {
            panelInfo.update(getPanel(panelInfo));
        }
    }

    public void update(List<Object> messages) {
        for (int i = 0; i < panelInfos.size(); i++) {
            FieldPanelInfo info = panelInfos.get(i);
            update(messages, info);
        }
    }

    private void update(List<Object> messages, FieldPanelInfo info) {
        BattleFieldPanel panel = getPanel(info);
        if (info.isDifferent(panel)) {
            info.update(panel);
            send(messages, info);
        }
    }
}
