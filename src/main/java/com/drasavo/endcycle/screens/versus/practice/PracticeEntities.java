/*
 * Lists the selectable practice opponents, each naming entity data, an optional starting action
 * and the entity type that builds it. get wraps any index onto the constants by modulo, fetches
 * the data from the registry, builds the entity at the given position and starts its action if one
 * is set.
 */
package com.drasavo.endcycle.screens.versus.practice;

import com.drasavo.endcycle.ActionLookup;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleEntityRegistry;
import com.drasavo.endcycle.features.battle.BattleEntityType;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActions;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.utils.ID;

public enum PracticeEntities {
	
	/**
	 * No action is given, so get builds this entity without starting any action.
	 */
	DUMMY(BattleEntities.Dummy.getId(), null, BattleEntityType.DUMMY),
	QT(BattleEntities.Q_T_.getId(), BattleEntityActions.Q_T__Move.getId(), BattleEntityType.NORMAL),
	BOMB(BattleEntities.Bombarbara.getId(), BattleEntityActions.Bomby_Shooter_Up.getId(), BattleEntityType.NORMAL),
	SOFA(BattleEntities.Sofa_Sogood.getId(), BattleEntityActions.Sofa_Grabber.getId(), BattleEntityType.NORMAL),
	GREED(BattleEntities.Greed.getId(), BattleEntityActions.Greed_Attacc.getId(), BattleEntityType.NORMAL);
	
	public final ID data;
	public final ID action;
	public final BattleEntityType type;
	
	PracticeEntities(ID data, ID action, BattleEntityType type) {
		this.data = data;
		this.action = action;
		this.type = type;
	}
	
	public static BattleEntity get(int id, int x, int y) {
		// With five constants, id 7 selects index 2, BOMB. id must not be negative, since Java's %
		// keeps the sign of the left operand.
		PracticeEntities practiceEntities = values()[id % values().length];
		
		BattleEntityData data = BattleEntityRegistry.get(practiceEntities.data);
		BattleEntity entity = practiceEntities.type.getEntity(data, null, x, y);
		// The action starts right after creation, before the caller receives the entity.
		if (practiceEntities.action != null) entity.startAction(ActionLookup.find(practiceEntities.action));
		return entity;
	}
}
