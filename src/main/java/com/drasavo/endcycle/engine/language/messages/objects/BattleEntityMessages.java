/*
 * Binds battle entity text keys to enum constants, most often as a base name followed by
 * Name.Description and Name.Secret variants. The Lombok-generated constructor stores each key
 * string in the public final field, and getKey returns that same string for LocalizedMessage.
 * Constants are listed in ASCII order of their keys rather than by entity grouping.
 */
package com.drasavo.endcycle.engine.language.messages.objects;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum BattleEntityMessages implements LocalizedMessage {

	/**
	 * ASCII ordering puts ASGrunt before AlexsanderCho because uppercase 'S' sorts before
	 * lowercase 'l'. ASGrunt, CFGrunt, DataServer and TriWing have only a base key, with no
	 * Description or Secret entries.
	 */
	ASGrunt("ASGrunt"),
	AlexsanderCho("AlexsanderCho"),
	AlexsanderCho_Description("AlexsanderCho.Description"),
	AlexsanderCho_Secret("AlexsanderCho.Secret"),
	AlexsanderStr("AlexsanderStr"),
	AlexsanderStr_Description("AlexsanderStr.Description"),
	AlexsanderStr_Secret("AlexsanderStr.Secret"),
	AlexsanderVan("AlexsanderVan"),
	AlexsanderVan_Description("AlexsanderVan.Description"),
	AlexsanderVan_Secret("AlexsanderVan.Secret"),
	AmplifiedGreed("AmplifiedGreed"),
	AmplifiedGreed_Description("AmplifiedGreed.Description"),
	AmplifiedGreed_Secret("AmplifiedGreed.Secret"),
	AttackNeo("AttackNeo"),
	AttackNeo_Description("AttackNeo.Description"),
	AttackNeo_Secret("AttackNeo.Secret"),
	Beelet("Beelet"),
	Beelet_Description("Beelet.Description"),
	Beelet_Secret("Beelet.Secret"),
	Bombarbara("Bombarbara"),
	Bombarbara_Description("Bombarbara.Description"),
	Bombarbara_Secret("Bombarbara.Secret"),
	CFGrunt("CFGrunt"),
	/**
	 * Cress and Rozu carry a base key and an .SP key only. Fin and Spark carry .SP alongside
	 * Description and Secret.
	 */
	Cress("Cress"),
	Cress_SP("Cress.SP"),
	DataServer("DataServer"),
	Del("Del"),
	Del_Description("Del.Description"),
	/**
	 * DelSP maps to "DelSP", with no dot, unlike Cress_SP mapping to "Cress.SP". A key therefore
	 * cannot be rebuilt by replacing underscores in the constant name.
	 */
	DelSP("DelSP"),
	DreamRunLootbox1("DreamRunLootbox1"),
	DreamRunLootbox1_Description("DreamRunLootbox1.Description"),
	DreamRunLootbox1_Secret("DreamRunLootbox1.Secret"),
	DreamRunLootbox2("DreamRunLootbox2"),
	DreamRunLootbox2_Description("DreamRunLootbox2.Description"),
	DreamRunLootbox2_Secret("DreamRunLootbox2.Secret"),
	ExecuteNeo("ExecuteNeo"),
	ExecuteNeo_Description("ExecuteNeo.Description"),
	ExecuteNeo_Secret("ExecuteNeo.Secret"),
	Fin("Fin"),
	Fin_Description("Fin.Description"),
	Fin_SP("Fin.SP"),
	Fin_Secret("Fin.Secret"),
	Greed("Greed"),
	Greed_Description("Greed.Description"),
	Greed_Secret("Greed.Secret"),
	GuardNeo("GuardNeo"),
	GuardNeo_Description("GuardNeo.Description"),
	GuardNeo_Secret("GuardNeo.Secret"),
	ImpairNeo("ImpairNeo"),
	ImpairNeo_Description("ImpairNeo.Description"),
	ImpairNeo_Secret("ImpairNeo.Secret"),
	/**
	 * Here the underscore belongs to the key itself. Ksr_Neo_Description maps to
	 * "Ksr_Neo.Description", so only the last underscore in the name stands for a dot.
	 */
	Ksr_Neo("Ksr_Neo"),
	Ksr_Neo_Description("Ksr_Neo.Description"),
	Ksr_Neo_Secret("Ksr_Neo.Secret"),
	Neo("Neo"),
	Neo_Description("Neo.Description"),
	Neo_Secret("Neo.Secret"),
	NeoVer2("NeoVer2"),
	NeoVer2_Description("NeoVer2.Description"),
	NeoVer2_Secret("NeoVer2.Secret"),
	Player("Player"),
	Player_Description("Player.Description"),
	Player_Secret("Player.Secret"),
	QuadTurret("QuadTurret"),
	QuadTurret_Description("QuadTurret.Description"),
	QuadTurret_Secret("QuadTurret.Secret"),
	Resistor("Resistor"),
	Resistor_Description("Resistor.Description"),
	Resistor_Secret("Resistor.Secret"),
	Rozu("Rozu"),
	Rozu_SP("Rozu.SP"),
	RunWall("RunWall"),
	RunWall_Description("RunWall.Description"),
	RunWall_Secret("RunWall.Secret"),
	SofaSogood("SofaSogood"),
	SofaSogood_Description("SofaSogood.Description"),
	SofaSogood_Secret("SofaSogood.Secret"),
	Spark("Spark"),
	Spark_Description("Spark.Description"),
	Spark_SP("Spark.SP"),
	Spark_Secret("Spark.Secret"),
	TestBeelet("TestBeelet"),
	TestBeelet_Description("TestBeelet.Description"),
	TestBeelet_Secret("TestBeelet.Secret"),
	TestChasingBombNeo("TestChasingBombNeo"),
	TestChasingBombNeo_Description("TestChasingBombNeo.Description"),
	TestChasingBombNeo_Secret("TestChasingBombNeo.Secret"),
	TestWaitingBombNeo("TestWaitingBombNeo"),
	TestWaitingBombNeo_Description("TestWaitingBombNeo.Description"),
	TestWaitingBombNeo_Secret("TestWaitingBombNeo.Secret"),
	TriWing("TriWing"),
	TuneNeo("TuneNeo"),
	TuneNeo_Description("TuneNeo.Description"),
	TuneNeo_Secret("TuneNeo.Secret")

	;

	/**
	 * The key is fixed per constant when the enum loads and can't be reassigned. Code reading the
	 * field directly and code calling getKey see identical strings.
	 */
	public final String key;

	/**
	 * Returns the stored key without changing it, so a lookup uses exactly the string written in
	 * the constant's declaration.
	 */
	@Override
	public String getKey() {
		return key;
	}

}
