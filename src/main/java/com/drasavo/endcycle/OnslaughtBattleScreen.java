/*
 * Sets up an Onslaught battle for one or two players, with an OnslaughtMode2 set as the rules to
 * track waves and score. A battle report runs from the intro until stop, and stop then grants
 * affinity loot and rewards scaled by wave and score. showIntro must run before stop, because stop
 * uses the report that showIntro creates.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.progress.AffinityLoot;
import com.drasavo.endcycle.player.progress.BattleReport;
import com.drasavo.endcycle.player.progress.OnslaughtScores;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

/**
 * The Battle Screen used for Onslaught mode.
 */
public class OnslaughtBattleScreen extends BattleScreen
{
	public OnslaughtMode2 onslaughtState;
	public BattleReport battleReport;

	public OnslaughtBattleScreen(OnslaughtDifficulty difficulty, String onslaughtName, Controller player1ctrlr, VocPack player1voc, Controller player2ctrlr, VocPack player2voc)
	{
		setBattleData(BattleFactory.createBattle(player1ctrlr, player1voc, player2ctrlr, player2voc));

		PlayerProgress progress = Globals.getProgress();
		// With no second controller this is a solo run and uses the solo record; otherwise the
		// co-op record is used.
		OnslaughtScores onslaughtScores = player2ctrlr == null ?
			progress.getOnslaughtRecord() :
			progress.getOnslaughtCoopRecord();

		// Null names and names shorter than two characters are replaced by a generated one.
		onslaughtName = onslaughtName == null || onslaughtName.length() < 2 ? RandomNames.generate() : onslaughtName;

		onslaughtState = new OnslaughtMode2(difficulty, onslaughtScores, onslaughtName);
		setRules(onslaughtState);
	}

	@Override
	public void showIntro()
	{
		super.showIntro();
		battleReport = new BattleReport(this);
		battleReport.start();
	}

	@Override
	public void stop()
	{
		battleReport.stop();
		battleReport.report();

		// assign affinity for each player entry
		if (onslaughtState.getWave() > 1)
		{
			for (BattleEntry playerEntry : getPlayerSlots())
			{
				// Integer division halves the wave first: wave 5 gives 2, so 0.02 affinity, and
				// wave 3 gives 0.01.
				AffinityLoot loot = new AffinityLoot(playerEntry.getEntity().getData(), onslaughtState.getWave() / 2 * 0.01f);
				addLoot(loot);
			}
		}

		// Rewards are ten for each full 400 points, with ten as the minimum: score 1000 gives 2 ×
		// 10 = 20 and score 300 gives 10. The last flag is true only from wave 3 on.
		GameUtils.dropRewards(getEndCondition(), Math.max(onslaughtState.getScore() / 400, 1) * 10, onslaughtState.getWave() > 2);
		super.stop();
	}

	@Override
	public BattleTipsOverlay createInputListener()
	{
		return new DefaultStageRenderer(this);
	}
}
