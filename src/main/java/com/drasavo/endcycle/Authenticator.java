package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.OnlineInformation;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Proves the player's identity to the game server; set through Globals.setAuthenticator.
 */
public interface Authenticator {

	/**
	 * Sends the authentication over the connection; false when there is no identity to send yet.
	 */
	boolean sendAuthentication(ConnectionHandler conn, OnlineInformation online, String pass);
}
