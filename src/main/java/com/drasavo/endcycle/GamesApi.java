/*
 * Holds the default Games scope constant and an abstract GroupProvider. Subclasses of
 * GroupProvider keep a parent object and map an options object to a raw List of scopes.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * What the Play Games API's client builders share: the default scope (group) a Games client asks
 * for, and the base of the providers that tell which groups some options imply.
 */
public final class GamesApi {
	public static final Scope DEFAULT_GROUP = new Scope("https://www.googleapis.com/auth/games");

	/**
	 * Tells which groups (scopes) the given options imply.
	 */
	public abstract static class GroupProvider {
		public final Object parent;

		public GroupProvider(Object parent) {
			this.parent = parent;
		}

		public abstract List getGroups(Object options);
	}
}
