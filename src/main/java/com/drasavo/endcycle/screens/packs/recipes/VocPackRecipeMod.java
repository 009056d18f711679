/*
 * Lombok data holder naming one mod by numeric id and name; it is the element type of a recipe's
 * mod list.
 */
package com.drasavo.endcycle.screens.packs.recipes;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data @NoArgsConstructor @AllArgsConstructor
@KeepClass
public class VocPackRecipeMod {
	public long id;
	public String name;
}
