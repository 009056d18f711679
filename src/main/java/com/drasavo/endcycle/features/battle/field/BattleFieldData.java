/*
 * Describes one battle field layout: a width by height grid of panels, its spawn points and its
 * lobby modes. resize rebuilds the grid, and Lombok equality compares every field, including the
 * panel grid.
 */
package com.drasavo.endcycle.features.battle.field;

import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@KeepClass
@Getter
@Setter
@EqualsAndHashCode
public class BattleFieldData implements Identifiable, Identifiable2, EqualsPreparable
{

  @Tagged2 public ID id = new ID();
  public String name;
    public int panelWidth = 40;
    public int panelHeight = 24;
    public boolean random;
    public boolean randomCoop;
    @Tagged2 public int width;
    @Tagged2 public int height;
    @Tagged2 public FieldPanelData[][] panels;

    public List<LobbyGameModeType> modes = new ArrayList<>();
    public List<BattleFieldSpawnPoint> spawnPoints = new ArrayList<>();

    @Override
    public Object getModId() {
        return id;
    }

    @Override
    public void prepareEquals() {
      EqualsHelper.prepare(this);
    }

    /**
     * Builds a new width2 by height2 grid indexed [x][y] and copies old panel objects by reference
     * into the overlapping area. Every other cell gets a neutral, normal, unfixed panel. For
     * example, growing from 2 by 2 to 3 by 2 keeps the four old panels and adds two in column x =
     * 2, and shrinking drops cells that fall outside the new bounds.
     */
    public void resize(int width2, int height2) {
        width = width2;
        height = height2;

        FieldPanelData[][] oldPanels = panels;
        panels = new FieldPanelData[width][height];
        for (int x = 0; x < panels.length; x++) {
            for (int y = 0; y < panels[x].length; y++) {
                // panels is null before the first resize, and this check lets that first call fill
                // the whole grid.
                if (oldPanels != null && x < oldPanels.length && y < oldPanels[x].length) {
                    panels[x][y] = oldPanels[x][y];
                } else {
                    panels[x][y] = new FieldPanelData(Party.NEUTRAL, PanelType.NORMAL, false);
                }
            }
        }
    }

  public String getDataName()
  {
    return id + " - " + name;
  }
}
