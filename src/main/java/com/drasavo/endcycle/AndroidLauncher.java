/*
 * Starts the game inside libGDX's Android backend, telling it whether the device's screen counts
 * as a tablet.
 */
package com.drasavo.endcycle;

import android.content.res.Configuration;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * The activity Android starts: runs the game in libGDX's Android backend.
 */
public class AndroidLauncher extends AndroidApplication {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Android requires the parent's onCreate to run before the activity does anything else.
    super.onCreate(savedInstanceState);

    // Large and extra-large screens count as tablets.
    int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    boolean isTablet = size >= Configuration.SCREENLAYOUT_SIZE_LARGE;

    // The game reads no sensors.
    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    config.useAccelerometer = false;
    config.useCompass = false;
    // The game gets this activity and the tablet flag and starts with both sensors switched off.
    initialize(new AndroidGame(this, isTablet), config);
  }
}
