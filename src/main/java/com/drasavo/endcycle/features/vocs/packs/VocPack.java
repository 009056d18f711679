/*
 * Describes a named set of role packs, with the index of the default one and a character id.
 * Entries go into the first role pack that has a free matching slot. Lookups by index return null
 * when out of range, except getColor, which needs a valid index. Constructors start from three
 * empty role packs and the default name, except the name-and-packs form, which sets only what it
 * is given.
 */
package com.drasavo.endcycle.features.vocs.packs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.VocRegistry;

import lombok.Data;

@KeepClass
@Data
public class VocPack {
    public String name;
    public int normal;
    public ID character;
    public RolePack[] vocs;

    public boolean add(final VocEntry entry) {
        // Tries the packs in array order, so an entry lands in the earliest pack whose slot for it
        // is free.
        for (int i = 0; i < vocs.length; i++)
            if (vocs[i].add(entry))
                return true;
        return false;
    }

    public int count() {
        int count = 0;
        for (int i = 0; i < vocs.length; i++) {
            count += vocs[i].count();
        }
        return count;
    }

    public RolePack get(final int index) {
        return index >= 0 && index < vocs.length ? vocs[index] : null;
    }

    public Color getColor(final int role) {
        return vocs[role].getColor();
    }

    public int indexOf(final RolePack rolePack) {
        for (int i = 0; i < vocs.length; i++)
            if (vocs[i] == rolePack) {
                return i;
            }
        return -1;
    }

    public boolean isValid() {
        for (int i = 0; i < vocs.length; i++) {
            if (!vocs[i].isValid())
                return false;
        }
        return true;
    }

    public boolean setName(final String name) {
        // Null or blank names are refused, and the old name is kept.
        if (name == null || name.trim().length() == 0)
            return false;
        this.name = name.trim();
        return true;
    }

    public void setNormal(final int normal) {
        // Out-of-range values are ignored silently.
        if (normal >= 0 && normal < vocs.length)
            this.normal = normal;
    }

    public VocPack(final VocPack copy) {
        this.name = copy.getName();
        this.normal = copy.getNormal();
        this.character = copy.getCharacter();
        // Takes the array reference from getVocs as it is; the role packs are not cloned here.
        this.vocs = copy.getVocs();
    }

    public VocPack(final ID... ids) {
        this();
        // Uses four ids per role pack, rounded up: 6 ids give ceil(1.5) = 2 packs, with ids 0 to 3
        // in the first and ids 4 and 5 in the second.
        vocs = new RolePack[MathUtils.ceil(ids.length / (float) RolePack.AMOUNT)];
        for (int i = 0; i < ids.length; i++) {
            final int index = i / RolePack.AMOUNT;
            if (vocs[index] == null)
                vocs[index] = new RolePack();
            vocs[index].add(VocRegistry.getEntry(ids[i]));
        }
    }

    public VocPack(final String name) {
        this();
        setName(name);
    }

    public VocPack(final String name, final RolePack... vocs) {
        // This constructor skips this(), so character stays null, and a blank name leaves name
        // null.
        setName(name);
        this.normal = 0;
        this.vocs = vocs;
    }

    public VocPack() {
        this.name = "Default Pack";
        this.normal = 0;
        this.character = BattleEntities.Fin.getId();
        this.vocs = new RolePack[3];
        for (int i = 0; i < vocs.length; i++)
            vocs[i] = new RolePack();
    }
}
