/*
 * Holds a state by a free name; Lombok adds accessors, name-based equality, an empty constructor
 * and one taking the name.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.states;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A patchwork state known by its name, for states the data defines beyond the battle ones.
 */
@KeepClass
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NamedPatchworkState implements EmptyMarker {
    public String name;
}
