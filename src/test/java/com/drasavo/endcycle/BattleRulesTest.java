package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActionChangeData;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActionData;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActionMoveData;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.FieldPanelData;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

/**
 * Rules the battle rests on: ailments, guarding, panels and the choice of the next AI action.
 */
public class BattleRulesTest {
	BattleEntity entity;

	@Before
	public void setUp() {
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
				(p, m, a) -> m.getReturnType() == Application.ApplicationType.class ? Application.ApplicationType.HeadlessDesktop : null);
		entity = new BattleEntity("target", 100, 0, 0);
	}

	@Test
	public void ailmentHoldsUntilItExpiresAndANewOneReplacesIt() {
		// A move stopper stops the entity for its intensity in seconds.
		entity.inflictAilment(null, new AilmentInflict(AilmentType.MOVE_STOPPER, 1f, 0f));
		entity.updateAilments(0.6f);
		assertFalse(entity.canAct(false, false));
		entity.inflictAilment(null, new AilmentInflict(AilmentType.MOVE_STOPPER, 1f, 0f));
		assertEquals(1, entity.getAilments().getAll().size());
		entity.updateAilments(0.6f);
		assertFalse(entity.canAct(false, false));
		entity.updateAilments(0.6f);
		assertTrue(entity.canAct(false, false));
		assertTrue(entity.getAilments().getAll().isEmpty());
	}

	@Test
	public void guardHoldsWhileItsAttackIsActive() {
		boolean[] active = {true};
		entity.getFlinchGateState().add((ConditionList.TransientCondition) e -> active[0]);
		assertTrue(entity.isGuarding());
		active[0] = false;
		assertFalse(entity.isGuarding());
		active[0] = true;
		// A guard that ended has left the gate for good.
		assertFalse(entity.isGuarding());
	}

	@Test
	public void emptyPanelCracksThenBreaks() {
		BattleFieldData data = new BattleFieldData();
		data.width = 1;
		data.height = 1;
		data.panels = new FieldPanelData[][]{{new FieldPanelData()}};
		BattlePanelGrid field = new BattlePanelGrid(data);
		field.battle = new BattleScreen();
		BattleFieldPanel panel = field.getPanel(0, 0);
		panel.initFrames(null);
		panel.applyDamage(PanelType.CRACKED);
		assertEquals(PanelType.CRACKED, panel.getType());
		panel.applyDamage(PanelType.CRACKED);
		assertEquals(PanelType.BROKEN, panel.getType());
	}

	@Test
	public void aiChangesActionOnceHealthFallsBelowItsMark() {
		BattleEntityActionController ai = new BattleEntityActionController(entity);
		BattleEntityActionChangeData change = new BattleEntityActionChangeData();
		change.minHealth = 0.5f;
		entity.setCurrentHealth(60);
		assertFalse(ai.matchesChange(change));
		entity.setCurrentHealth(40);
		assertTrue(ai.matchesChange(change));
	}

	/** A move with limited uses that is used up stays out of the AI's moves when the action is reset, in random order too. */
	@Test
	public void aUsedUpMoveStaysOutWhenTheActionIsReset() {
		BattleEntityActionData action = new BattleEntityActionData();
		action.randomizeMoves = true;
		BattleEntityActionMoveData once = new BattleEntityActionMoveData();
		once.uses = 1;
		action.moves.add(once);
		BattleEntityActionController ai = new BattleEntityActionController(entity, action);
		ai.reset();
		assertSame(once, ai.getCurrentMove());
		ai.advanceMove();
		ai.reset();
		assertTrue(ai.hasNoMoves());
	}

	/** An action whose moves all finish at once steps on to its next move instead of recursing without end. */
	@Test
	public void anActionOfMovesThatFinishAtOnceStillSteps() {
		BattleEntityActionData action = new BattleEntityActionData();
		action.moves.add(new BattleEntityActionMoveData());
		action.moves.add(new BattleEntityActionMoveData());
		BattleEntityActionController ai = new BattleEntityActionController(entity, action);
		ai.reset();
		ai.advanceMove();
		assertEquals(2, ai.availableMoves.size());
	}
}
