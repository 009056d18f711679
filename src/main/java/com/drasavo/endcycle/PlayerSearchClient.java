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

  public PlayerSearchClient(Activity activity, GamesApi.Options gameConfig) {
    super(activity, gameConfig);
  }

  public PlayerSearchClient(Context context, GamesApi.Options gameConfig) {
    super(context, gameConfig);
  }

  /**
   * Submits a player search call and returns its task, which is not yet complete.
   */
  public ResultTask<PlayerSearchResult> searchPlayers() {

    return submit(new PlayerSearchCall(this));
  }

}
