/*
 * Adapts the shared ScreenMetrics game to Android by wiring billing, sign-in, interstitial ads and
 * a file picker around the AndroidApplication. The constructor builds the billing, sign-in and ad
 * handlers. initServices starts them and registers the ad handler on the EventBus. The other
 * overrides route purchase, sign-in button, file picker and resume requests to those handlers.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * Android version of the game.
 */
public class AndroidGame extends ScreenMetrics {

  public final AndroidApplication app;

  public GoogleSignInHandler signInHandler;

  public BillingManager billing;

  public InterstitialAdHandler adHandler;

  public AndroidFilePicker filePicker;

  public AndroidGame(AndroidApplication app, boolean isTablet) {
    super(416, 234, isTablet);
    this.app = app;

    billing = new BillingManager(app);
    signInHandler = new GoogleSignInHandler(app);
    adHandler = new InterstitialAdHandler();
  }

  @Override
  public void requestPurchase() {
    billing.purchaseFullVersion();
  }

  @Override
  public void create() {
    // Set before super.create so debug-level logs written during creation are shown.
    Gdx.app.setLogLevel(Application.LOG_DEBUG);

    super.create();
  }

  @Override
  public AssetLoader createFilePicker() {
    // Kept in a field so render can check whether a file request is still pending.
    filePicker = new AndroidFilePicker(app);
    return filePicker;
  }

  @Override
  public Button createSignInButton() {
    return new SignInButton(signInHandler);
  }

  @Override
  public boolean hasNoPurchase() {
    return billing.hasNoPurchase();
  }

  /**
   * Skips rendering while an ad is shown or a file request is pending.
   */
  @Override
  public void render() {
    if (adHandler.isAdVisible()) {
      return;
    }

    // filePicker stays null until createFilePicker runs, so frames drawn before any picker exists
    // skip this check.
    if (filePicker != null && filePicker.hasPendingRequest()) {
      return;
    }

    super.render();
  }

  @Override
  public void resume() {
    super.resume();

    // Runs after the superclass resume, so purchases are re-checked every time the app returns.
    billing.restorePurchases();
  }

  @Override
  public void initServices() {
    super.initServices();

    Globals.setSessionId(-256L);
    Globals.setAuthenticator(signInHandler);
    // Started only after being installed as the global authenticator.
    signInHandler.start();

    billing.startConnection();
    EventBus.register(adHandler);
  }

  /**
   * Creates an orientation-specific render surface.
   */
  @Override
  public RenderSurface createSurface(DrawBatch batch) {
    return new OrientationBoundsView(batch, 416, 234, 546, 189, 336, 441);
  }
}
