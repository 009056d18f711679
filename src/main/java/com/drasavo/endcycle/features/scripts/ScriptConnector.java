/*
 * Feeds the script catalog into a value lookup, mapping each identifier to its fully qualified
 * class name, or null for a null identifier.
 */
package com.drasavo.endcycle.features.scripts;

import com.drasavo.endcycle.ValueLookup;

import java.util.List;

public class ScriptConnector extends ValueLookup<ScriptIdentifier, String> {

    @Override
    public List<ScriptIdentifier> getValues() {
        return ScriptCatalog.getAll();
    }

    @Override
    public String getValue(ScriptIdentifier identifier) {
        return identifier == null ? null : identifier.getName();
    }

}
