/*
 * Pairs a friend's username with an added value; both strings are set by the constructor and
 * exposed as public fields and getters.
 */
package com.drasavo.endcycle.features.online.base.friends;

public class Friend {
	
	public String added;
	public String username;
	
	public Friend(String added, String username) {
		this.added = added;
		this.username = username;
	}
	
	public String getAdded() {
		return added;
	}
	
	public String getUsername() {
		return username;
	}
}
