/*
 * Wraps a list of friends that starts empty; getFriends returns the live list, so callers change
 * it directly.
 */
package com.drasavo.endcycle.features.online.base.friends;

import java.util.ArrayList;
import java.util.List;

public class FriendList {
	
	public List<Friend> friends;
	
	public FriendList() {
		friends = new ArrayList<Friend>();
	}
	
	public List<Friend> getFriends() {
		return friends;
	}
	
	
}
