/*
 * Counts wins per side for a match played to a target number of wins. finish adds one to the
 * friendly or enemy tally and then defers to the base checker. loot and isRestart are exact
 * opposites: once either tally reaches wins, loot is true and isRestart false; until then a
 * restart is reported. draw shows wins dots per side at the top of the screen, filled in the party
 * colour up to that side's tally. With wins below 2 the mode is hidden and the battle name carries
 * no score.
 */
package com.drasavo.endcycle.screens.battle.mode.data;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.BattleWinChecker;
import com.drasavo.endcycle.ColorScheme;
import com.drasavo.endcycle.FontDraw;
import com.drasavo.endcycle.Colors;
import com.drasavo.endcycle.ScreenUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

@KeepClass
public class WinAmountMode extends BattleWinChecker {
	
	/**
	 * Marked transient, so Java serialization skips it, unlike the three counters below.
	 */
	public transient BaseScreen next;
	
	public int wins;
	public int friendlyWins;
	public int enemyWins;
	
	public final Drawable dot = Drawables.big_circle.get();
	
	public WinAmountMode() {
	}
	
	@Override
	public void draw(DrawBatch batch, float stateTime, float delta) {
		// Each index paints one friendly and one enemy dot, giving two mirrored rows of wins dots.
		for (int i = 0; i < wins; i++) {
			paintDot(batch, i, false);
			paintDot(batch, i, true);
		}
	}
	
	public void paintDot(DrawBatch batch, int dot_i, boolean enemy) {
		// Enemy dots grow to the left, friendly dots to the right
		int orientation = enemy ? -1 : 1;
		// With wins 3 and friendlyWins 1, friendly dot 0 is filled and dots 1 and 2 use the
		// inactive colour.
		boolean filled = dot_i < (enemy ? enemyWins : friendlyWins);
		Color color = filled ? ColorScheme.forParty(enemy ? Party.ENEMY : Party.FRIENDLY) : Colors.INACTIVE;
		// With screen width 1000 and dot width 10, friendly dot 2 sits at x = 150 + 2·13 = 176 and
		// enemy dot 2 at x = 850 − 26 = 824, both 5 pixels below the top edge.
		FontDraw.lookup(batch)
			.setPosition(ScreenUtils.getWidth() * (0.5f - (0.35f * orientation)) + dot_i * (dot.getWidth() + 3) * orientation, ScreenUtils.getHeight() - 5)
			.setOrigin(0, 1)
			.setColor(color)
			.draw(dot);
	}
	
	@Override
	public void finish(Party wonBy) {
		// Any other party value, such as null, changes neither tally but still reaches
		// super.finish.
		if (wonBy == Party.ENEMY) enemyWins++;
		else if (wonBy == Party.FRIENDLY) friendlyWins++;
		super.finish(wonBy);
	}
	
	@Override
	public boolean loot() {
		// With wins 2, a score of 1:1 is not final, while 2:1 is.
		return enemyWins >= wins || friendlyWins >= wins;
	}
	
	@Override
	public boolean isRestart() {
		return enemyWins < wins && friendlyWins < wins;
	}
	
	@Override
	public boolean isHidden() {
		// The no-arg constructor leaves wins at 0, which makes the mode hidden and also makes loot
		// true at once (0 >= 0).
		return wins < 2;
	}
	
	@Override
	public String getBattleName(String name) {
		// With wins 3 and a 1:0 score, the result is the base name followed by " 1:0".
		return super.getBattleName(name) + (wins < 2 ? "" : " " + friendlyWins + ":" + enemyWins);
	}
	
	public Drawable getDot() {
		return dot;
	}
	
	public int getEnemyWins() {
		return enemyWins;
	}
	
	public int getFriendlyWins() {
		return friendlyWins;
	}
	
	public BaseScreen getNext() {
		return next;
	}
	
	public int getWins() {
		return wins;
	}
	
	public void setEnemyWins(int enemyWins) {
		this.enemyWins = enemyWins;
	}
	
	public void setFriendlyWins(int friendlyWins) {
		this.friendlyWins = friendlyWins;
	}
	
	public void setNext(BaseScreen next) {
		this.next = next;
	}
	
	public void setWins(int wins) {
		this.wins = wins;
	}
	
	public WinAmountMode(int wins) {
		this.wins = wins;
	}
	
	@Override
	public byte getLayer() {
		return 13;
	}
}
