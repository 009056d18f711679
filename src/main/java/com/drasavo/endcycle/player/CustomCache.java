/*
 * Records one character's appearance choices: the character ID, a name, a patchwork index and one
 * color index for each customizable slot of that patchwork. set copies another instance into this
 * one, and getRandom builds a random instance from a character's battle data.
 */
package com.drasavo.endcycle.player;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.RandomUtils;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@Data
public class CustomCache implements Identifiable2 {
    @Tagged2 public ID character;
    @Tagged2 public String name;
    public int patchwork;
    public List<Integer> customizations = new ArrayList<>();

    public CustomCache() {}

    public void set(CustomCache data) {
        this.name = data.getName();
        this.character = data.getCharacter();
        this.patchwork = data.getPatchwork();

        // Clearing and refilling keeps this object's own list, so later changes to the source list
        // do not reach it.
        this.customizations.clear();
        this.customizations.addAll(data.getCustomizations());
    }

    @Override
    public ID getId() {
        return character;
    }

    public static CustomCache getRandom(BattleEntityData data, Random random) {
        CustomCache customCache = new CustomCache();
        customCache.setCharacter(data.getId());
        customCache.setPatchwork(RandomUtils.randomInt(random, 0, data.getPatchworks().size() - 1));
        // The patchwork index must be set first, because getPatchworkData is given this cache to
        // choose the patchwork whose customizables are walked here.
        for (Customizable customizable : data.getPatchworkData(customCache).getCustomizables()) {
            customCache.getCustomizations().add(RandomUtils.randomInt(random, 0, customizable.getColors().size() - 1));
        }
        return customCache;
    }

    public static CustomCache getRandom(BattleEntityData data) {
        return getRandom(data, MathUtils.random);
    }
}
