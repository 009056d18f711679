/*
 * Keeps one flag, which onStart sets and onStop clears, for other code to read.
 */
package com.drasavo.endcycle;

/**
 * Lifecycle of a bridged web view: it only records whether the view is started.
 */
public class WebViewLifecycle implements Lifecycle2 {

  public boolean started;

  @Override
  public void onStart() {
    started = true;
  }

  @Override
  public void onStop() {
    started = false;
  }
}
