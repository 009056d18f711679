/*
 * Binds character trait text keys to enum constants, each trait having a Name.Description and a
 * Name.Name key. The Lombok-generated constructor stores the key in the public final field, and
 * getKey hands it back for LocalizedMessage lookup. Entries are in ASCII order of their keys,
 * which places each trait's Description constant directly before its Name constant.
 */
package com.drasavo.endcycle.engine.language.messages.objects;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum CharacterMessages implements LocalizedMessage {

	/**
	 * Each trait appears as a pair, Description then Name, because 'D' sorts before 'N'. Adding a
	 * trait without both keys breaks this pairing.
	 */
	Analyst_Description("Analyst.Description"),
	Analyst_Name("Analyst.Name"),
	Backstab_Description("Backstab.Description"),
	Backstab_Name("Backstab.Name"),
	Boss_Description("Boss.Description"),
	Boss_Name("Boss.Name"),
	Combos_Description("Combos.Description"),
	Combos_Name("Combos.Name"),
	Critical_Description("Critical.Description"),
	Critical_Name("Critical.Name"),
	Determination_Description("Determination.Description"),
	Determination_Name("Determination.Name"),
	Explosive_Description("Explosive.Description"),
	Explosive_Name("Explosive.Name"),
	Extinguish_Description("Extinguish.Description"),
	Extinguish_Name("Extinguish.Name"),
	Floating_Description("Floating.Description"),
	Floating_Name("Floating.Name"),
	Fluid_Description("Fluid.Description"),
	Fluid_Name("Fluid.Name"),
	FuelSystem_Description("FuelSystem.Description"),
	FuelSystem_Name("FuelSystem.Name"),
	Functional_Description("Functional.Description"),
	Functional_Name("Functional.Name"),
	Impatience_Description("Impatience.Description"),
	Impatience_Name("Impatience.Name"),
	Leader_Description("Leader.Description"),
	Leader_Name("Leader.Name"),
	Loaded_Description("Loaded.Description"),
	Loaded_Name("Loaded.Name"),
	OldSchool_Description("OldSchool.Description"),
	OldSchool_Name("OldSchool.Name"),
	Overdrive_Description("Overdrive.Description"),
	Overdrive_Name("Overdrive.Name"),
	PanelKing_Description("PanelKing.Description"),
	PanelKing_Name("PanelKing.Name"),
	Panicky_Description("Panicky.Description"),
	Panicky_Name("Panicky.Name"),
	Revenge_Description("Revenge.Description"),
	Revenge_Name("Revenge.Name"),
	SkipCracked_Description("SkipCracked.Description"),
	SkipCracked_Name("SkipCracked.Name"),
	/**
	 * SkipCracked sorts before Sprint because 'k' comes before 'p', which shows the listing is
	 * alphabetical and unrelated to any grouping of traits.
	 */
	Sprint_Description("Sprint.Description"),
	Sprint_Name("Sprint.Name"),
	SuperArmor_Description("SuperArmor.Description"),
	SuperArmor_Name("SuperArmor.Name"),
	Toxic_Description("Toxic.Description"),
	Toxic_Name("Toxic.Name"),
	Undershirt_Description("Undershirt.Description"),
	Undershirt_Name("Undershirt.Name"),
	Vampiric_Description("Vampiric.Description"),
	Vampiric_Name("Vampiric.Name"),
	Virtual_Description("Virtual.Description"),
	Virtual_Name("Virtual.Name"),
	Volatile_Description("Volatile.Description"),
	Volatile_Name("Volatile.Name")

	;

	/**
	 * This field holds the exact lookup string. It stays equal to the constant name with its
	 * single underscore turned into a dot, as with Volatile_Name to "Volatile.Name".
	 */
	public final String key;

	/**
	 * Returns the stored key unchanged, the same value as reading the field directly.
	 */
	@Override
	public String getKey() {
		return key;
	}

}
