/*
 * Holds up to four voc entries, and each entry's own slot decides where it goes. It keeps a
 * display name and a color derived from what it holds. Every set call reruns refresh, so the name
 * and color follow the contents, and add refuses a slot that is already filled. Json reading and
 * writing go through an items array; the name and color are never written and are rebuilt on load.
 */
package com.drasavo.endcycle.features.vocs.packs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.drasavo.endcycle.NameResolver;
import com.drasavo.endcycle.SlotArray;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.VocIds;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.VocRegistry;

@KeepClass
public class RolePack extends SlotArray<VocEntry> implements Json.Serializable {
    public static final int AMOUNT = 4;
    public final transient Color color = new Color();
    public transient String name;

    public int amountOf(final Role role) {
        int count = 0;
        for (int i = 0; i < size(); i++) {
            final Voc voc = get(i);
            if (voc != null && voc.getRole() == role)
                count++;
        }
        return count;
    }

    public Color getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty slots are skipped, and any entry that fails isValid fails the whole pack.
     */
    public boolean isValid() {
        for (int i = 0; i < size(); i++) {
            final VocEntry attack = get(i);
            if (attack != null) {
                if (!attack.isValid())
                    return false;
            }
        }
        return true;
    }

    @Override
    public void read(final Json json, JsonValue jsonData) {
        // Accepts both an object wrapping an items array, as write produces, and a bare array.
        final JsonValue items = jsonData.get("items");
        if (items != null)
            jsonData = items;
        for (int i = 0; i < jsonData.size; i++) {
            final JsonValue value = jsonData.get(i);
            if (!value.isNull()) {
                final VocEntry val = json.readValue(VocEntry.class, value);
                // Nulls and illegal entries are dropped, and add keeps only the first entry for
                // each slot.
                if (!val.isIllegal())
                    add(val);
            }
        }
        // Rebuilds the name and color even when nothing was added.
        refresh();
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public void write(final Json json) {
        json.writeArrayStart("items");
        for (int i = 0; i < size(); i++) {
            // Empty slots are written as nulls, which read skips.
            json.writeValue(get(i));
        }
        json.writeArrayEnd();
    }

    /**
     * Averages the role colors of the filled slots, then maps each channel c to c * 0.9 + 0.1. For
     * example, red (1,0,0) and blue (0,0,1) average to (0.5,0,0.5) and become (0.55,0.1,0.55),
     * while alpha stays 1. An empty pack is plain white.
     */
    private void refresh() {
        setName(NameResolver.nameOf(this));
        color.set(0, 0, 0, 1);
        int actual = 0;
        for (int i = 0; i < size(); i++) {
            final Voc attack = get(i);
            if (attack != null) {
                actual++;
                final Color bright = attack.getRole().getColor();
                color.r += bright.r;
                color.g += bright.g;
                color.b += bright.b;
            }
        }
        if (actual == 0)
            color.set(Color.WHITE);
        else {
            color.r /= actual;
            color.g /= actual;
            color.b /= actual;
            color.mul(.9f).add(.1f, .1f, .1f, .1f);
        }
    }

    @Override
    public boolean add(final VocEntry entry) {
        // Returns false, rather than replacing the entry, when the entry's slot is taken.
        final int slot = entry.getSlot();
        if (get(slot) == null) {
            set(slot, entry);
            return true;
        }
        return false;
    }

    public VocEntry set(final VocEntry entry) {
        return set(entry.getSlot(), entry);
    }

    @Override
    public VocEntry set(int index, VocEntry value) {
        final VocEntry entry = super.set(index, value);
        refresh();
        return entry;
    }

    public RolePack(final ID... ids) {
        this();
        for (int i = 0; i < ids.length; i++) {
            add(VocRegistry.getEntry(ids[i]));
        }
    }

    public RolePack(final VocIds... ids) {
        this();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != null)
                add(ids[i].getEntry());
        }
    }

    {
        // Runs after the color field is created and right after the SlotArray constructor, so
        // every pack starts with a name and a white color.
        refresh();
    }

    public RolePack() {
        super(VocEntry.class, AMOUNT);
    }
}
