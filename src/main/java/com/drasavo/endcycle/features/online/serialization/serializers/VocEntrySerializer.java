package com.drasavo.endcycle.features.online.serialization.serializers;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.drasavo.endcycle.VocStyleRegistry;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.VocRegistry;

/**
 * Sends a VocEntry as its registry ID and its style's ID, with -1, -1 standing for no style; read
 * looks both up in the local registries.
 */
public class VocEntrySerializer extends Serializer<VocEntry> {

    @Override
    public VocEntry read(Kryo kryo, Input input, Class<VocEntry> aClass) {
        VocEntry entry = VocRegistry.getEntry(ID.temp(input.readLong(), input.readLong()));
        // Both style longs are read even when the entry is unknown, so the stream stays aligned
        // for what follows.
        long group = input.readLong();
        long id = input.readLong();

        // The style is left unchanged when the entry is missing or the pair is -1, -1; group 5
        // with id -1 still counts as a style.
        if (entry != null && (group != -1 || id != -1)) {
            entry.setStyle(VocStyleRegistry.getStyle(ID.temp(group, id)));
        }
        return entry;
    }

    @Override
    public void write(Kryo kryo, Output output, VocEntry entry) {
        output.writeLong(entry.getId().getGroup());
        output.writeLong(entry.getId().getId());

        if (entry.getStyle() == null) {
            output.writeLong(-1);
            output.writeLong(-1);
        } else {
            output.writeLong(entry.getStyle().getId().getGroup());
            output.writeLong(entry.getStyle().getId().getId());
        }
    }
}
