/*
 * Plain fields filled from the JSON, with Lombok @Data adding accessors, equals and hashCode.
 */
package com.drasavo.modding;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;

/**
 * The info.json of a mod folder: its display name, description and the version of the mod server's copy
 * (-1 for an unapproved version).
 */
@Data
@KeepClass
public class GameModInfo {

    public String name;
    public int version;
    public String description;
}
