/*
 * Builds a Supplier2 for the Play Games client API from either an activity or a plain context,
 * with the given options and the default configuration.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;

public class PlayerProfileLoader extends Supplier2<PlayGames.Options> {
	
	public PlayerProfileLoader(Activity activity, PlayGames.Options requester) {
		super(activity, PlayGames.CLIENT_API, requester, Supplier2.Config.DEFAULT);
	}
	
	public PlayerProfileLoader(Context context, PlayGames.Options requester) {
		super(context, PlayGames.CLIENT_API, requester, Supplier2.Config.DEFAULT);
	}

}
