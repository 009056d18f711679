/*
 * Pairs a VocPack with the list of mods it refers to. Lombok generates accessors, equals,
 * hashCode, toString and both constructors.
 */
package com.drasavo.endcycle.screens.packs;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.screens.packs.recipes.VocPackRecipeMod;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@KeepClass
@Data @NoArgsConstructor @AllArgsConstructor
public class VocPackRecipe {
	
	public List<VocPackRecipeMod> mods;
	
	public VocPack pack;
	
	/**
	 * Transient, so Java serialization skips it, and Lombok's generated equals and hashCode leave
	 * it out.
	 */
	public transient FileHandle handle;
}
