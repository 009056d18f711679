/*
 * Binds tutorial text constants to dotted string keys, one enum value per key. The key goes
 * through the Lombok-generated constructor into the final field, and getKey returns it to satisfy
 * LocalizedMessage.
 */
package com.drasavo.endcycle.engine.language.messages;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum TutorialMessages implements LocalizedMessage {

	/**
	 * Step numbers are zero-padded to two digits, so key string order matches step order.
	 * Basics.09 sorts before Basics.10, and Basics.End follows Basics.17 because '1' sorts before
	 * 'E'.
	 */
	Basics_01("Basics.01"),
	Basics_02("Basics.02"),
	Basics_03("Basics.03"),
	Basics_04("Basics.04"),
	Basics_05("Basics.05"),
	Basics_06("Basics.06"),
	Basics_07("Basics.07"),
	Basics_08("Basics.08"),
	Basics_09("Basics.09"),
	Basics_10("Basics.10"),
	Basics_11("Basics.11"),
	Basics_12("Basics.12"),
	Basics_13("Basics.13"),
	Basics_14("Basics.14"),
	Basics_15("Basics.15"),
	Basics_16("Basics.16"),
	Basics_17("Basics.17"),
	Basics_End("Basics.End"),
	Crush_01("Crush.01"),
	Crush_02("Crush.02"),
	Crush_03("Crush.03"),
	Crush_04("Crush.04"),
	Crush_05("Crush.05")

	;

	/**
	 * Callers can read this directly; it holds the same value getKey returns.
	 */
	public final String key;

	@Override
	public String getKey() {
		return key;
	}

}
