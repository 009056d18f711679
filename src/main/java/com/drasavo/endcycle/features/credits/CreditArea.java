/*
 * Describes one credits section: a heading string plus an ordered list of names, keyed by an ID.
 * Lombok's @Data generates accessors, equals, hashCode and toString over the three fields, and
 * prepareEquals hands the object to EqualsHelper before comparison.
 */
package com.drasavo.endcycle.features.credits;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@KeepClass
public class CreditArea implements Identifiable, Identifiable2, EqualsPreparable {
    @Tagged2
    public ID id;
    public String area;
    public List<String> names = new ArrayList<>();

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }

    @Override
    public Object getModId() {
        // The ID doubles as the mod identifier, so getModId and getDataName both read the same
        // field.
        return id;
    }

    public String getDataName() {
        // String concatenation renders a null id or area as "null", e.g. "null - Lead".
        return id + " - " + area;
    }

}
