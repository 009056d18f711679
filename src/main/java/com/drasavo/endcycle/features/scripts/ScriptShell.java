/*
 * Describes one script by catalog name, start delay and field values; create looks the name up,
 * instantiates the class and applies the values, returning null for an unknown name.
 */
package com.drasavo.endcycle.features.scripts;

import com.drasavo.endcycle.ReflectionUtils;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@KeepClass
public class ScriptShell {

    public String script;
    public float delay;
    public List<Object> fields = new ArrayList<>();

    public Script create() {
        ScriptIdentifier identifier = ScriptCatalog.getIdentifier(script);
        if (identifier != null) {
            Script snapshot = identifier.create();
            ReflectionUtils.applyFieldValues(snapshot, fields);
            return snapshot;
        }
        return null;
    }
}
