/*
 * Lists the kinds of entity an attack can spawn, each pairing a display label with a supplier
 * object that builds it. getEntity forwards all its arguments unchanged to the constant's
 * supplier, so a caller only picks a constant and passes id, hit property, health, party and tile.
 * getName returns the label, which need not match the constant name, as with LIGHTMASS labelled
 * "Timed".
 */
package com.drasavo.endcycle.screens.battle.attacks.data.abstracts;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.DefaultEntitySupplier;
import com.drasavo.endcycle.SumoEntityFactory;
import com.drasavo.endcycle.DefaultEntitySupplier3;
import com.drasavo.endcycle.DefaultEntitySupplier2;
import com.drasavo.endcycle.DefaultEntitySupplier5;
import com.drasavo.endcycle.EntitySpawnerSupplier;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.Named;
import com.drasavo.endcycle.SpawnedEntityFactory;
import com.drasavo.endcycle.DefaultEntitySupplier4;
import com.drasavo.endcycle.SpikesEntityFactory;
import com.drasavo.endcycle.ArtilleryEntityFactory;
import com.drasavo.endcycle.BoulderEntityFactory;
import com.drasavo.endcycle.ExplodingEntityFactory;
import com.drasavo.endcycle.DefaultEntitySupplier6;
import com.drasavo.endcycle.DefaultSpawnedEntitySupplier;
import com.drasavo.endcycle.HitAmountEntityFactory;
import com.drasavo.endcycle.IceCubeEntityFactory;
import com.drasavo.endcycle.MineEntityFactory;
import com.drasavo.endcycle.SpawnedEntityFactory2;
import com.drasavo.endcycle.SpawnedEntityFactory3;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public enum SpawnedEntityType implements Named {

	NORMAL("Normal", SpawnedEntityFactory2.INSTANCE),
	VITAL("Vital", SpawnedEntityFactory3.INSTANCE),
	LIGHTMASS("Timed", DefaultEntitySupplier4.INSTANCE),
	FIRE_GATE("Fire Gate", DefaultSpawnedEntitySupplier.INSTANCE),
	FIRE_MANTLE("Fire Mantle", DefaultEntitySupplier5.INSTANCE),
	ANTHEM("Anthem Speaker", SpawnedEntityFactory.INSTANCE),
	BOULDER("Boulder Drop", BoulderEntityFactory.INSTANCE),
	ICE_CUBE("Ice Cube", IceCubeEntityFactory.INSTANCE),
	MINE("Mine", MineEntityFactory.INSTANCE),
	NOTICE_ME("NoticeMe", DefaultEntitySupplier.INSTANCE),
	SUMO("Sumo", SumoEntityFactory.INSTANCE),
	EXPLODING("Exploding", ExplodingEntityFactory.INSTANCE),
	PICKUP("Pickup", DefaultEntitySupplier3.INSTANCE),
	COMPANION("Companion", DefaultEntitySupplier2.INSTANCE),
	SPIKES("Spikes", SpikesEntityFactory.INSTANCE),
	MOSQUITO("Mosquito", EntitySpawnerSupplier.INSTANCE),
	ARTILLERY("Artillery", ArtilleryEntityFactory.INSTANCE),
	ARTILLERY_BOMB("Falling Bomb", DefaultEntitySupplier6.INSTANCE),
	HIT_AMOUNT("Hit Amount", HitAmountEntityFactory.INSTANCE),
    ;

	/**
	 * Display label returned by getName, e.g. "Falling Bomb" for ARTILLERY_BOMB.
	 */
	public final String name;
	/**
	 * Taken from each factory's static INSTANCE, so every spawn of one kind goes through the same
	 * supplier object.
	 */
	public final SpawnedEntitySupplier supplier;

	SpawnedEntityType(String name, SpawnedEntitySupplier supplier) {
		this.name = name;
		this.supplier = supplier;
	}

	/**
	 * Returns the supplier's result as is.
	 */
	public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
		return supplier.getEntity(patchwork, hitProperty, health, party, x, y);
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Contract every constant's supplier implements; arguments arrive exactly as given to
	 * getEntity, including the tile coordinates x and y.
	 */
	public interface SpawnedEntitySupplier {
		BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y);
	}

}
