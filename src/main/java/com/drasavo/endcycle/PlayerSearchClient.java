/*
 * Play Games client whose searchPlayers submits a ValueProvider bound to this client and returns a
 * listener that completes with a ProfileBuffer. Both constructors pass the activity or context and
 * the options upward.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;

public class PlayerSearchClient extends PlayerProfileLoader {
  public static final String EXTRA_PLAYER_SEARCH_RESULTS = "player_search_results";

  static {
    new ResultValueConverter();
    new SearchResultConverter();
    new FirstResultExtractor();
  }

  public PlayerSearchClient(Activity activity, PlayGames.Options gameConfig) {
    super(activity, gameConfig);
  }

  public PlayerSearchClient(Context context, PlayGames.Options gameConfig) {
    super(context, gameConfig);
  }

  public CompletionListener2<ProfileBuffer> searchPlayers() {

    return submit(new ValueProvider(this));
  }

}
