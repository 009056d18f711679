/*
 * Holds a named, ID-keyed sequence of dialogue lines plus scripts run at start and end. @Data
 * generates accessors and value equality, and prepareEquals defers to EqualsHelper before
 * comparison.
 */
package com.drasavo.endcycle.features.dialogues;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.scripts.ScriptList;
import com.drasavo.endcycle.Named;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@KeepClass
public class Dialogue implements Named, Identifiable, EqualsPreparable {

    @Tagged2
    public ID id;
    public String name = "Unnamed Dialogue";
    public List<DialogueLine> lines = new ArrayList<>();
    public ScriptList startScripts = new ScriptList();
    public ScriptList endScripts = new ScriptList();

    {
        // The block runs after the field initializers above, so lines is replaced by a fresh empty
        // list and name ends up "unnamed", not "Unnamed Dialogue".
        lines = new ArrayList<>();
        setName("unnamed");
    }

    public String getDataName() {
        // Uses the getter, so this reflects the name after the initializer's override, e.g. "null
        // - unnamed" for a new instance.
        return id + " - " + getName();
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }

    @Override
    public Object getModId() {
        return id;
    }
}
