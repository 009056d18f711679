/*
 * Holds build-wide settings as static members; the class cannot be instantiated.
 */
package com.drasavo.endcycle.engine;

/**
 * Build-wide constants: the platform this build runs as, the protocol version it speaks to game
 * servers and the community link.
 */
public final class EndCycleProperties {

	/**
	 * Only these two values exist, and code compares platform against them to choose its paths.
	 */
	public enum Platform {
		/** Development build: extra logging, debug keys and shortcuts such as free purchases. */
		DEV,
		/**
		 * The value platform starts with.
		 */
		ANDROID
	}

	/**
	 * The platform of this build; DEV turns on the development paths.
	 */
	public static Platform platform = Platform.ANDROID;

	/**
	 * Version of the online protocol; servers of another version are not listed, and the game
	 * server checks it on authentication.
	 */
	public static final int CLIENT_VERSION = 1;

	/**
	 * Link opened by the community-chat button: the chat site itself, since this tree does not
	 * hold the game's own invite.
	 */
	public static final String DISCORD_URL = "https://discord.com/";

	/**
	 * Private, so the class is used only through its static members.
	 */
	private EndCycleProperties() {
	}
}
