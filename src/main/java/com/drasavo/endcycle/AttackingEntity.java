/*
 * Base for spawned entities that fire one prebuilt attack whenever their first gauge fills. The
 * constructor copies the hit data's speed into the speed factor and builds a single AttackShell
 * from the hit data, the party and the given attack class. Each update then calls tryFire, which
 * casts that shell only while the entity is active, not action-locked, not already attacking, and
 * gauge 0 has reached 1.0.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;

public abstract class AttackingEntity extends SpawnedEntity {
	public final Party party;
	public final HitProperty attackData;
	public final AttackShell attackShell;

	public AttackingEntity(ID id, int level, Class<?> attackClass, TargetType targetType, HitProperty attackData, Party party, int gridX, int gridY) {
		super(id, attackData, level, party, gridX, gridY);

		this.party = party;
		this.attackData = attackData;
		// The order matters here: initStats and createAttackShell both read attackData, and
		// createAttackShell also reads party, so both fields must be assigned before these calls.
		initStats();
		attackShell = createAttackShell(attackClass, targetType);
	}

	public Party getParty() {
		return party;
	}

	public void initStats() {
		setSpeedFactor(attackData.getSpeed());
		setShakeAmount(100);
	}

	public void fireAttack() {
		castAttack(attackShell, 0);
		cancelAttackIfInvincible();
	}

	/**
	 * The ailment list is copied into a new ArrayList, so the shell holds its own list. The shell
	 * level is always 1, whatever level the entity was given.
	 */
	public AttackShell createAttackShell(Class<?> attackClass, TargetType targetType) {
		AttackShell p = new AttackShell();
		p.setParty(party);
		p.setCrushPower(attackData.getCrushPower());
		p.setPower(attackData.getDamage());
		p.setElement(attackData.getElement());
		p.setAttack(attackClass.getName());
		p.setAilments(new ArrayList<>(attackData.getAilments()));
		p.setTargetType(targetType);
		p.setLevel(1);
		return p;
	}

	/**
	 * delta is unused. The gauge check uses >= 1.0, so a gauge that overshoots past full still
	 * fires, once per fill.
	 */
	public void tryFire(float delta) {
		if (!isAttacking() && getGaugeValue(0) >= 1.0) {
			fireAttack();
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (isActive() && !isActionLocked()) {
			tryFire(delta);
		}
	}

	/**
	 * This always returns false, so this entity never reports its animation as finished.
	 */
	@Override
	public boolean isAnimationDone() {
		return false;
	}

}
