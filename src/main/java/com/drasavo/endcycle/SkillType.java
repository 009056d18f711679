/*
 * Wraps a BattleAttack subclass with a short display name and orders skill types by that name.
 */
package com.drasavo.endcycle;

public class SkillType implements Identifiable, Named, Comparable<SkillType> {

	public final Class<? extends BattleAttack> skillClass;
	public final String skillName;

	public SkillType(Class<? extends BattleAttack> clazz) {
		this.skillClass = clazz;
		String simple = clazz.getSimpleName();
		int attackIndex = simple.indexOf("Attack");
		// The name is cut at the first "Attack": "FireAttack" and "FireAttackStrong" both give
		// "Fire", and a name without "Attack" stays whole.
		skillName = attackIndex != -1 ? simple.substring(0, attackIndex) : simple;
	}

	public BattleAttack newInstance() {
		return (BattleAttack) Instantiator.newDefaultOrNull(skillClass);
	}

	public Class<? extends BattleAttack> getSkillClass() {
		return skillClass;
	}

	public String getSkillName() {
		return skillName;
	}

	/**
	 * Returns the fully qualified class name, not the shortened skillName.
	 */
	@Override
	public String getName() {
		return skillClass.getName();
	}

	@Override
	public int compareTo(SkillType o) {
		// Two classes with the same short name compare as equal.
		return getSkillName().compareTo(o.getSkillName());
	}
}
