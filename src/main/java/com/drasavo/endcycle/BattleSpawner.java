/*
 * Places randomly chosen enemies, and revives fallen allies, on free battlefield panels. Both
 * spawning methods first call collectPanels. It splits the grid's free, unbroken, unoccupied
 * panels into the party's own panels and a fallback list. The methods then draw panels at random
 * and remove each one, so two units never share a panel. In spawnEnemies, entityRandom feeds the
 * enemy choice, its shell and its customization, while panelRandom feeds only placement, so the
 * two streams can be seeded separately.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.battle.BattleEntityCpuShell;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.utils.java.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BattleSpawner {

    /**
     * Returns false only when the very first enemy finds no panel. If panels run out later, it
     * returns true for the enemies already placed. It also returns true when enemies is zero or
     * the registry is empty. When a modifier is given, it sees each entity after the shell is set
     * up and before the entity joins the battle.
     */
    public static boolean spawnEnemies(BattleScreen battle, int enemies, int range, int level, Random entityRandom, Random panelRandom, boolean visual, Consumer<BattleEntity> modifier) {
        List<BattleFieldPanel> panels = new ArrayList<>();
        List<BattleFieldPanel> neutralPanels = new ArrayList<>();

        collectPanels(battle, panels, neutralPanels, Party.ENEMY);

        // Entries are removed below, so they are taken from a copy of the registry's list.
        List<BattleEntityData> data = new ArrayList<>(BattleEntityRegistry.getAll());

        for (int i = 0; i < enemies && i < data.size(); i++) {
            // The level is clamped to 1..9, so 0 becomes 1 and 12 becomes 9.
            BattleEntityCpuShell shell = new BattleEntityCpuShell(MathUtils.clamp(level, 1, 9), entityRandom);

            // Select one
            BattleEntityData entityData = data.remove(RandomUtils.nextInt(entityRandom, 0, data.size() - 1));
            // The chosen entry was removed from the copy, so the same kind is not picked twice in
            // one call.
            shell.setId(entityData.getId());

            // Choose panels at an 80% chance
            List<BattleFieldPanel> list = !panels.isEmpty() && (neutralPanels.isEmpty() || !RandomUtils.chance(panelRandom, 0.2f)) ? panels : neutralPanels;

            // The chosen list can be empty only when both lists are, because neutral panels are
            // picked only when own panels are empty or neutral has entries; no enemy can then be
            // placed.
            if (list.isEmpty())
                return i > 0;

            // The panel is removed from its list so later enemies in this call cannot land on it.
            BattleFieldPanel panel = list.remove(RandomUtils.nextInt(panelRandom, 0, list.size() - 1));
            if (panel.isBroken())
                panel.applyDamage(PanelType.NORMAL);

            shell.set(Party.ENEMY, panel.getColumn(), panel.getRow(), true);

            // Each enemy gets a random customization for its entity data, drawn from entityRandom.
            shell.setCache(CustomCache.getRandom(entityData, entityRandom));

            BattleEntity entity = shell.getEntity();

            if (modifier != null)
                modifier.accept(entity);

            entity.setState(BattlePatchworkState.MOVING_BACKWARD);

            // Spawn entity
            battle.spawnEntity(entity);

            // Add entity effect
            if (visual)
                battle.addObject(new EntityEffect(entity), true);
        }

        return true;
    }

    /**
     * Revives every player-slot entity that is not alive, on a random free friendly panel. Once
     * friendly panels are used up it falls back to neutral or lava panels. It does nothing in
     * single-slot battles or when no panel is free.
     */
    public static void deployAllies(BattleScreen battle, Random random) {
        // Ignore if solo unit
        if (!battle.hasMultipleSlots())
            return;

        List<BattleFieldPanel> panels = new ArrayList<>();
        List<BattleFieldPanel> neutralPanels = new ArrayList<>();

        collectPanels(battle, panels, neutralPanels, Party.FRIENDLY);

        if (panels.isEmpty())
            panels = neutralPanels;

        if (panels.isEmpty()) {
            return;
        }

        // Dead units are gathered before any is revived, so the set to revive is fixed before
        // spawning starts.
        List<BattleEntity> units = new ArrayList<>();
        for (BattleEntry entry : battle.getPlayerSlots()) {
            BattleEntity unit = entry.getEntity();

            if (!unit.isAlive()) {
                units.add(unit);
            }
        }

        for (BattleEntity unit : units) {
            if (panels.isEmpty())
                panels = neutralPanels;

            if (panels.isEmpty())
                break;

            // Revived units come back at a quarter of maximum health, for example 25 out of 100;
            // the display is refreshed because the value is set directly.
            unit.setCurrentHealth(unit.getMaxHealth() / 4);
            unit.getHealth().updateDisplay();

            // Panels are not refilled; allies left without a free panel stay down.
            BattleFieldPanel panel = panels.remove(RandomUtils.nextInt(random, 0, panels.size() - 1));
            unit.moveToGridCell(panel.getColumn(), panel.getRow());

            unit.setState(BattlePatchworkState.MOVING_BACKWARD);
            // Appearance and ailments are reset so nothing from before the unit fell carries over.
            unit.resetAppearance();
            unit.getAilments().clear();

            battle.spawnEntity(unit);
        }
    }

    /**
     * Appends to the given lists without clearing them. A panel qualifies when it belongs to the
     * party or is neutral, has no units and is not broken. The party's own non-lava panels go to
     * panels, while neutral panels and the party's lava panels go to neutralPanels. Grid cells
     * holding null are skipped.
     */
    public static void collectPanels(BattleScreen battle, List<BattleFieldPanel> panels, List<BattleFieldPanel> neutralPanels, Party party) {
        BattlePanelGrid panelGrid = battle.getField();
        for (int x = 0; x < panelGrid.getWidth(); x++) {
            for (int y = 0; y < panelGrid.getHeight(); y++) {
                BattleFieldPanel panel = panelGrid.getPanel(x, y);
                if (panel == null)
                    continue;

                // Find all party and free panels without units on them
                if ((panel.getParty() == party || panel.getParty() == Party.NEUTRAL) && !panel.hasUnits() && !panel.isBroken()) {
                    // Add panel to correct list
                    if (panel.getParty() != party || panel.getType() == PanelType.LAVA)
                        neutralPanels.add(panel);
                    else
                        panels.add(panel);
                }
            }
        }
    }
}
