package com.drasavo.endcycle.features.online.serialization.serializers;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.drasavo.endcycle.VocStyleRegistry;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.VocRegistry;

/**
 * Sends a Voc as its registry ID plus its style ID; read fetches the local Voc from VocRegistry
 * and then sets or clears the style on that object.
 */
public class VocSerializer extends Serializer<Voc> {

    @Override
    public Voc read(Kryo kryo, Input input, Class<Voc> aClass) {
        Voc voc = VocRegistry.getVoc(ID.temp(input.readLong(), input.readLong()));
        // Both style longs are read before any check, so the input position is the same whether or
        // not a style follows.
        long group = input.readLong();
        long id = input.readLong();

        // A -1 pair means the voc has no style.
        if (group != -1 || id != -1) {
            voc.setStyle(VocStyleRegistry.getStyle(ID.temp(group, id)));
        } else if (voc != null) {
            voc.setStyle(null);
        }
        return voc;
    }

    @Override
    public void write(Kryo kryo, Output output, Voc voc) {
        output.writeLong(voc.getId().getGroup());
        output.writeLong(voc.getId().getId());

        // A null style is written as -1, -1, the pair read treats as clearing the style.
        if (voc.getStyle() == null) {
            output.writeLong(-1);
            output.writeLong(-1);
        } else {
            output.writeLong(voc.getStyle().getId().getGroup());
            output.writeLong(voc.getStyle().getId().getId());
        }
    }
}
