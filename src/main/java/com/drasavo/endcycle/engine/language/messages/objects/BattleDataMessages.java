/*
 * Binds background entries to keys of the form BG.Name. Each key goes through the Lombok-generated
 * constructor into the final field and comes back from getKey.
 */
package com.drasavo.endcycle.engine.language.messages.objects;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum BattleDataMessages implements LocalizedMessage {

	/**
	 * Constants follow the ASCII order of their keys, so a new background should be inserted where
	 * its key sorts.
	 */
	BG_City("BG.City"),
	BG_Clock("BG.Clock"),
	BG_Desert("BG.Desert"),
	BG_Energy("BG.Energy"),
	BG_Forest("BG.Forest"),
	BG_Galaxy("BG.Galaxy"),
	BG_Halloween("BG.Halloween"),
	BG_IceCave("BG.IceCave"),
	BG_LGBT("BG.LGBT"),
	BG_Menu("BG.Menu"),
	BG_Snow("BG.Snow"),
	BG_Stars("BG.Stars"),
	BG_Title("BG.Title"),
	BG_Tri("BG.Tri"),
	BG_Xmas("BG.Xmas")

	;

	public final String key;

	@Override
	public String getKey() {
		return key;
	}

}
