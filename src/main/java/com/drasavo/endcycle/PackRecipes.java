/*
 * Saves, loads and applies voc pack recipes as files under Recipes/ with the recipe extension.
 * Creating or saving a recipe writes the pack with the list of game mods its vocs come from.
 * Loading walks the folder tree and keeps only recipes that parse and hold a non-empty pack.
 * Applying a recipe clears the target pack and then fills each slot from the player's inventory,
 * changing vocs to the recipe's style where it can.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.SerializationException;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.endcycle.screens.packs.VocPackRecipe;
import com.drasavo.endcycle.screens.packs.recipes.VocPackRecipeMod;
import com.drasavo.modding.GameMod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PackRecipes {

    public static final String PATH = "Recipes/";
    public static final String EXTENSION = "recipe";

    public static VocPackRecipe createRecipe(VocPack pack) {
        // The file name comes from the pack name, so a pack named Tank is written to
        // Recipes/Tank.recipe. A second recipe with the same name overwrites the first.
        FileHandle handle = GameFiles.getFile(PATH + pack.getName() + "." + EXTENSION);

        List<VocPackRecipeMod> mods = buildRecipeMods(pack);
        VocPackRecipe recipe = new VocPackRecipe(mods, pack, handle);
        GameFiles.write(handle, recipe, null);
        return recipe;
    }

    public static void saveRecipe(VocPackRecipe recipe) {
        // The path is rebuilt from the pack's current name, so after a rename the recipe is
        // written to a new file. The old handle is replaced, not deleted.
        FileHandle handle = GameFiles.getFile(PATH + recipe.getPack().getName() + "." + EXTENSION);
        GameFiles.write(handle, recipe, null);
        recipe.setHandle(handle);
    }

    public static void deleteRecipe(VocPackRecipe recipe) {
        recipe.getHandle().delete();
    }

    public static List<VocPackRecipeMod> buildRecipeMods(VocPack pack) {
        // The set keeps each mod only once, even when many vocs come from it. Its iteration order
        // is not fixed, so the order of the returned list can vary.
        Set<GameMod> mods = new HashSet<>();

        for (RolePack roleSlots : pack.getVocs()) {
            for (VocEntry entry : roleSlots) {
                if (entry != null) {
                    // A voc whose ID group matches no known mod adds nothing to the list.
                    GameMod mod = GameModManager.findModById(entry.getId().getGroup());
                    if (mod != null) mods.add(mod);
                }
            }
        }

        List<VocPackRecipeMod> recipeMods = new ArrayList<>();
        for (GameMod mod : mods) {
            recipeMods.add(new VocPackRecipeMod(mod.getId(), mod.getName()));
        }
        return recipeMods;
    }

    public static List<VocPackRecipe> loadRecipes() {
        List<VocPackRecipe> recipes = new ArrayList<>();
        collectRecipes(recipes, GameFiles.getFile(PATH));
        return recipes;
    }

    public static void collectRecipes(
        List<VocPackRecipe> recipes, FileHandle handle) {
        // Subfolders are searched recursively, and only files whose extension is exactly recipe
        // are read.
        for (FileHandle file : handle.list()) {
            if (file.isDirectory()) {
                collectRecipes(recipes, file);
            } else if (file.extension().equals(EXTENSION)) {
                VocPackRecipe recipe = readRecipe(file);
                if (recipe != null) recipes.add(recipe);
            }
        }
    }

    public static VocPackRecipe readRecipe(FileHandle file) {
        VocPackRecipe recipe = null;
        try {
            // A file that fails to parse gives null, not an exception.
            recipe = GameFiles.read(file, null, VocPackRecipe.class);
        } catch (SerializationException ignored) {}
        // Recipes with no pack or an empty pack are rejected too, so loadRecipes never returns
        // one.
        if (recipe != null &&
            recipe.getPack() != null && recipe.getPack().count() > 0) {
            recipe.setHandle(file);
            return recipe;
        }
        return null;
    }

    /**
     * The target pack is cleared first, so slots the recipe cannot fill end up empty rather than
     * keeping old vocs.
     */
    public static void applyRecipe(VocInventory inventory, VocPack inInventory, VocPack inRecipe) {

        //Clear the current pack
        clearPack(inventory, inInventory);

        inInventory.setName(inRecipe.getName());
        inInventory.setNormal(inRecipe.getNormal());
        // The recipe's character is used only if the player has unlocked it. Otherwise the pack
        // keeps its current character.
        if (Globals.getProgress().isCharacterUnlocked(inRecipe.getCharacter()))
        inInventory.setCharacter(inRecipe.getCharacter());

        RolePack[] recipePack = inRecipe.getVocs();
        for (int i = 0; i < recipePack.length; i++) {
            SlotArray roleSlots = recipePack[i];
            for (int ii = 0; ii < roleSlots.size(); ii++) {
                VocEntry entry = (VocEntry) roleSlots.get(ii);
                // Role index i and slot index ii come from the recipe layout and are passed as
                // they are, so each voc goes to the same position in the target pack.
                if (entry != null) fillSlot(inventory, inInventory, i, ii, entry);
            }
        }
    }

    /**
     * Tries up to three ways to fill one slot and stops at the first success. If all three fail,
     * the slot is left empty.
     */
    public static void fillSlot(VocInventory inventory, VocPack pack, int roleIndex, int slotIndex, VocEntry entry) {
        //Try to add it to the pack as it currently exists
        if (inventory.addToPack(pack, roleIndex, slotIndex, entry)) return;

        //Try to modify it if we have that voc
        VocStyle style = entry.getStyle();
        // With a style set, the registry's entry for the same ID is looked up in the inventory. If
        // the player owns it, it is changed to that style.
        if (style != null) {
            VocEntry checkIfExists = VocRegistry.getEntry(entry.getId());
            int index = inventory.getVocs().indexOf(checkIfExists);
            if (index != -1) {
                VocEntry modify = inventory.modify(null, -1, index, style);
                if (modify != null) {
                    inventory.addToPack(pack, roleIndex, slotIndex, modify);
                    return;
                }
            }
        }

        //Try to modify a voc we have
        List<VocEntry> vocs = inventory.getVocs().getUniques();
        // As a last resort, any owned unique voc with the same ID is changed, using the recipe's
        // style, which may be null.
        for (int ii = 0; ii < vocs.size(); ii++) {
            VocEntry curr = vocs.get(ii);
            if (curr.getId().equals(entry.getId())) {
                VocEntry modify = inventory.modify(null, -1, ii, style);
                if (modify != null) {
                    inventory.addToPack(pack, roleIndex, slotIndex, modify);
                    return;
                }
            }
        }
    }

    public static void clearPack(VocInventory inventory, VocPack pack) {
        RolePack[] inPack = pack.getVocs();
        for (int i = 0; i < inPack.length; i++) {
            // Each role and slot is visited, and only filled slots are passed to removeFromPack.
            for (int ii = 0; ii < inPack[i].size(); ii++) {
                if (inPack[i].get(ii) != null) inventory.removeFromPack(pack, i, ii);
            }
        }
    }
}
