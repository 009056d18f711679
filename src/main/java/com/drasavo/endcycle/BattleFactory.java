/*
 * Builds the BattleData for a one- or two-player battle. Each human player gets an entity shell,
 * and the field depends on whether a second controller was given. A music id is then chosen, and
 * the shells are placed on the map of the chosen field. Both createBattle overloads follow the
 * same order: one takes ready VocPacks, the other builds a default pack per character with
 * createPack. Placement must come last, because it reads both the field and the full shell list
 * from the data.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.features.vocs.VocIds;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public class BattleFactory {
    public static BattleData createBattle(final Controller player1, final VocPack pack1,
            final Controller player2, final VocPack pack2) {
        final BattleData data = new BattleData();

        // Add player 1
        final BattleEntityShell shell = createEntityShell(player1, pack1);
        data.addEntityShell(shell);

        // A null second controller means a solo battle on the Classic field, and pack2 or
        // character2 is then never read.
        if (player2 == null) {
            data.setField(BattleFields.Classic.getId());
        } else {
            data.setField(BattleFields._4_High.getId());

            // Add player 2
            final BattleEntityShell shell2 = createEntityShell(player2, pack2);
            data.addEntityShell(shell2);
        }

        // Theme based on player 1
        final BattleEntityData shellData = BattleEntityRegistry.get(pack1.getCharacter());
        // The registry lookup can return null, and an entry can lack a theme; in either case the
        // music falls back to Voxel_Generation.
        data.setMusic(shellData != null && shellData.getOnslaughtTheme() != null
                ? shellData.getOnslaughtTheme() : Songs.Voxel_Generation.getId());

        // Place characters
        BattleShellPlacer.place(BattleMapRepository.findMap(data.getField()), data.getEntityShells());

        return data;
    }
    public static BattleData createBattle(final Controller player1, final ID character1,
            final Controller player2, final ID character2) {
        final BattleData data = new BattleData();

        // Add player 1
        final BattleEntityShell shell = createEntityShell(player1, createPack(character1));
        data.addEntityShell(shell);

        if (player2 == null) {
            data.setField(BattleFields.Classic.getId());
        } else {
            data.setField(BattleFields._4_High.getId());

            // Add player 2
            final BattleEntityShell shell2 = createEntityShell(player2, createPack(character2));
            data.addEntityShell(shell2);
        }

        // No registry lookup is made here, so a battle built from bare character ids always plays
        // Voxel_Generation.
        data.setMusic(Songs.Voxel_Generation.getId());

        // Place characters
        BattleShellPlacer.place(BattleMapRepository.findMap(data.getField()), data.getEntityShells());

        return data;
    }
    /**
     * Every shell made here is a friendly, player-controlled entity. Its customization is looked
     * up by the pack's character, so set the character on the pack before this call.
     */
    public static BattleEntityShell createEntityShell(final Controller player,
            final VocPack pack) {
        final BattleEntityShell shell = new BattleEntityShell();
        shell.setParty(Party.FRIENDLY);
        shell.setController(player);
        shell.setPack(pack);
        shell.setPlayerCustom(Globals.getCustomizations().get(pack.getCharacter()));
        shell.setPlayer(true);
        return shell;
    }
    /**
     * Every default pack holds the same four vocs, Cannon, RushSword, Regen and AreaGrab, in that
     * order; only the character differs.
     */
    public static VocPack createPack(final ID character) {
        final VocPack pack = new VocPack(VocIds.Cannon.getId(), VocIds.RushSword.getId(),
                VocIds.Regen.getId(), VocIds.AreaGrab.getId());
        pack.setCharacter(character);
        return pack;
    }
}
