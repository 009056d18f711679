/*
 * Pairs a script class with a data name, creates instances of that class, and orders identifiers
 * by data name.
 */
package com.drasavo.endcycle.features.scripts;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Instantiator;
import com.drasavo.endcycle.Named;

public class ScriptIdentifier implements Identifiable, Named, Comparable<ScriptIdentifier> {

    public final String dataName;
    public final Class<? extends Script> script;

    public ScriptIdentifier(Class<? extends Script> script, String dataName) {
        this.script = script;
        this.dataName = dataName;
    }

    /**
     * The data name is the simple name cut at the first "Script": MoveEntityScript gives
     * MoveEntity, and a name without "Script" is kept whole.
     */
    public ScriptIdentifier(Class<? extends Script> script) {
        this.script = script;
        String simpleName = script.getSimpleName();
        int indexOfScript = simpleName.indexOf("Script");
        dataName = indexOfScript != -1 ? simpleName.substring(0, indexOfScript) : simpleName;
    }

    public Script create() {
        return (Script) Instantiator.newDefaultOrNull(script);
    }

    @Override
    public int compareTo(ScriptIdentifier other) {
        return getDataName().compareTo(other.getDataName());
    }

    public String getDataName() {
        return dataName;
    }

    /**
     * Returns the fully qualified class name, which the catalog uses as its map key, not the data
     * name.
     */
    @Override
    public String getName() {
        return script.getName();
    }

    public Class<? extends Script> getScript() {
        return script;
    }

}
