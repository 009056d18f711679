/*
 * Fixed difficulty presets for onslaught, each pairing a level with two spawn rates and a display
 * name returned through Named.getName.
 */
package com.drasavo.endcycle.screens.modes.onslaught;

import com.drasavo.endcycle.Named;

public enum OnslaughtDifficulty implements Named {
	
	EASY(1, 9, 10, "Easy"),
	NORMAL(4, 8, 8, "Normal"),
	HARD(7, 7, 7, "Hard"),
	EXTREME(9, 6, 6, "Extreme"),
	/**
	 * The display name is "Voxelized", so getName and the constant's name() differ here.
	 */
	DRAGONRIDER(13, 5, 5, "Voxelized");
	
	public final int level;
	/**
	 * Across the constants, both rates fall as level rises, from 9 and 10 at level 1 to 5 and 5 at
	 * level 13.
	 */
	public final float spawnRate;
	public final float spawnRateRogue;
	public final String name;
	
	OnslaughtDifficulty(int level, float spawnRate, float spawnRateRogue, String name) {
		this.level = level;
		this.spawnRate = spawnRate;
		this.spawnRateRogue = spawnRateRogue;
		this.name = name;
	}
	
	public int getLevel() {
		return level;
	}
	
	public float getSpawnRate() {
		return spawnRate;
	}
	
	public float getSpawnRateRogue() {
		return spawnRateRogue;
	}
	
	@Override
	public String getName() {
		return name;
	}
}
