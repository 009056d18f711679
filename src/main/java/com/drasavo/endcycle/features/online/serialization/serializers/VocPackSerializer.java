package com.drasavo.endcycle.features.online.serialization.serializers;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.drasavo.endcycle.VocStyleRegistry;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.SlotArray;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.VocRegistry;

/**
 * Encodes a VocPack as name, normal value and character ID, then a fixed grid of three role packs
 * with four slots each; every slot takes four longs, the voc ID and its style ID, so the grid is
 * always 48 longs.
 */
public class VocPackSerializer extends Serializer<VocPack> {

    @Override
    public VocPack read(Kryo kryo, Input input, Class<VocPack> aClass) {
        VocPack vp = new VocPack(input.readString());
        vp.setNormal(input.readInt());
        vp.setCharacter(new ID(input.readLong(), input.readLong()));
        // These loops must match the 3 by 4 loops in write; all four longs are read for every
        // slot, even when the entry is not found, so the stream stays aligned.
        for (int i = 0; i < 3; i++) {
            RolePack pack = vp.get(i);
            for (int j = 0; j < 4; j++) {
                long group = input.readLong();
                long id = input.readLong();
                long eGroup = input.readLong();
                long eID = input.readLong();
                VocEntry entry = VocRegistry.getEntry(ID.temp(group, id));
                // An unknown entry leaves that slot as the new VocPack made it; a found entry gets
                // whatever style the registry returns for the pair read, -1, -1 included.
                if (entry != null) {
                    entry.setStyle(VocStyleRegistry.getStyle(ID.temp(eGroup, eID)));
                    pack.set(j, entry);
                }
            }
        }
        return vp;
    }

    @Override
    public void write(Kryo kryo, Output output, VocPack pack) {
        output.writeString(pack.getName());
        output.writeInt(pack.getNormal());
        output.writeLong(pack.getCharacter().getGroup());
        output.writeLong(pack.getCharacter().getId());
        for (int i = 0; i < 3; i++) {
            SlotArray slots = pack.get(i);
            for (int j = 0; j < 4; j++) {
                Voc voc = null;
                // A missing role pack or an empty slot is written as four -1 values, and a voc
                // without a style writes its own ID followed by -1, -1.
                if (slots != null) {
                    voc = (Voc) slots.get(j);
                }
                long value;
                value = voc == null ? -1 : voc.getId().getGroup();
                output.writeLong(value);
                value = voc == null ? -1 : voc.getId().getId();
                output.writeLong(value);
                value = (voc == null || voc.getStyle() == null) ? -1 : voc.getStyle().getId().getGroup();
                output.writeLong(value);
                value = (voc == null || voc.getStyle() == null) ? -1 : voc.getStyle().getId().getId();
                output.writeLong(value);
            }
        }
    }
}
