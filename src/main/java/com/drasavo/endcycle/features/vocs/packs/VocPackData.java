/*
 * Pairs a voc pack with its id and its shop fields: the voc on offer, the price and the
 * description. The id also serves as the mod id, the data name joins the id and the pack name with
 * a dash, and equality preparation is passed to EqualsHelper.
 */
package com.drasavo.endcycle.features.vocs.packs;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@KeepClass
@Data
public class VocPackData implements Identifiable2, Identifiable, EqualsPreparable {
    @Tagged2
    public ID id;
    public ID shopVoc;
    public int price;
    public String shopDescription;
    public VocPack pack = new VocPack();

    public String getDataName() {
        return id + " - " + pack.getName();
    }

    @Override
    public Object getModId() {
        return id;
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }
}
