/*
 * Stores the best score and best wave reached for each Onslaught difficulty as paired int fields.
 * The getters map a difficulty to its field, the isBest checks compare strictly against the stored
 * value, and the update methods write a field only when that check passes, returning whether it
 * did.
 */
package com.drasavo.endcycle.player.progress;

import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

import lombok.Data;

@Data
public class OnslaughtScores {

	public int easy, easyWave;
	public int normal, normalWave;
	public int hard, hardWave;
	public int extreme, extremeWave;
	public int dragonrider, dragonriderWave;

	public int getWave(final OnslaughtDifficulty difficulty) {
		switch (difficulty) {
			case EASY:
				return easyWave;
			case NORMAL:
				return normalWave;
			case HARD:
				return hardWave;
			case EXTREME:
				return extremeWave;
			case DRAGONRIDER:
				return dragonriderWave;
		}
		// Fallback for a difficulty not listed in the switch; with 99 returned, isBestWave rejects
		// any wave up to 99.
		return 99;
	}

	public int getScore(final OnslaughtDifficulty difficulty) {
		switch (difficulty) {
			case EASY:
				return easy;
			case NORMAL:
				return normal;
			case HARD:
				return hard;
			case EXTREME:
				return extreme;
			case DRAGONRIDER:
				return dragonrider;
		}
		// Likewise, an unlisted difficulty reports 9,999,999, so isBestScore rejects any lower
		// score.
		return 9_999_999;
	}

	public boolean isBestScore(final OnslaughtDifficulty difficulty, final int score) {
		// The comparison is strict, so a score equal to the stored best is not a new record and
		// updateScore returns false on ties.
		return score > getScore(difficulty);
	}

	public boolean isBestWave(final OnslaughtDifficulty difficulty, final int wave) {
		return wave > getWave(difficulty);
	}

	public boolean updateScore(final OnslaughtDifficulty difficulty, final int score) {
		if (!isBestScore(difficulty, score)) {
			return false;
		}
		switch (difficulty) {
			case EASY:
				easy = score;
				break;
			case NORMAL:
				normal = score;
				break;
			case HARD:
				hard = score;
				break;
			case EXTREME:
				extreme = score;
				break;
			case DRAGONRIDER:
				dragonrider = score;
				break;
		}
		return true;
	}

	public boolean updateWave(final OnslaughtDifficulty difficulty, final int wave) {
		if (!isBestWave(difficulty, wave)) {
			return false;
		}
		switch (difficulty) {
			case EASY:
				easyWave = wave;
				break;
			case NORMAL:
				normalWave = wave;
				break;
			case HARD:
				hardWave = wave;
				break;
			case EXTREME:
				extremeWave = wave;
				break;
			case DRAGONRIDER:
				dragonriderWave = wave;
				break;
		}
		return true;
	}

	public boolean completes(final OnslaughtScores scores) {
		// True only if each of the ten fields here is at least its counterpart in scores; a single
		// lower field makes it false.
		return scores.getDragonrider() <= getDragonrider()
			&& scores.getDragonriderWave() <= getDragonriderWave()
			&& scores.getNormal() <= getNormal()
			&& scores.getNormalWave() <= getNormalWave()
			&& scores.getEasy() <= getEasy()
			&& scores.getEasyWave() <= getEasyWave()
			&& scores.getHard() <= getHard()
			&& scores.getHardWave() <= getHardWave()
			&& scores.getExtreme() <= getExtreme()
			&& scores.getExtremeWave() <= getExtremeWave();
	}
}
