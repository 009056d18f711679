/*
 * Static access to voc pack data held in a DataStore for data/packs.json: getVocPacks returns
 * every entry and clearVocPacks empties the store.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.packs.VocPackData;

import java.util.List;

public class VocPackStore
{
	// <editor-fold desc="Static Fields ">
	public static final String PATH = "data/packs.json";
	
	public static DataStore<VocPackData> vocPacks = new DataStore<VocPackData>(PATH, VocPackData.class);
	// </editor-fold>
	
	public static List<VocPackData> getVocPacks()
	{
		return vocPacks.getAll();
	}
	
	public static void clearVocPacks()
	{
		vocPacks.clear();
	}
}
