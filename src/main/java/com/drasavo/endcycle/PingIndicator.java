/*
 * Draws four signal bars and a ping label near the right edge of the screen. The ping is refreshed
 * on a countdown driven by update. With a connection handler, the handler's ping and connection
 * state are shown and the handler is asked to refresh its ping. Without one, the indicator always
 * shows as connected and shows a random fake ping between 40 and 120. setPingInterval must be
 * called to give the countdown a nonzero length.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class PingIndicator implements ScreenElement {
  public final ConnectionHandler connectionHandler;
  public final Drawable[] fullBars = DrawableSets.fullNoiseBarFrames();
  public final Drawable[] emptyBars = DrawableSets.emptyNoiseBarFrames();
  /**
   * Only refreshed when there is no handler, yet getPing returns it in both cases.
   */
  public int fakePing;
  public boolean isOnlineScreen;
  /**
   * Starts with a maximum of 0 until setPingInterval sets the real interval.
   */
  public BoundedFloat pingTimer = new BoundedFloat(0);

  public PingIndicator(ConnectionHandler connectionHandler) {
    this.connectionHandler = connectionHandler;
  }

  public int getPing()
  {
    return fakePing;
  }

  @Override
  public void draw(DrawBatch batch, float parentAlpha, float tideValue) {
    // X is 28 from the right edge. Y is 5, except on a battle screen on mobile, where it is 65 in
    // portrait or one past slot width plus slot height in landscape.
    drawBars(batch, ScreenUtils.getWidth() - 28, (isOnlineScreen && ScreenUtils.isMobile()) ?
        (ScreenUtils.isPortrait() ? 65: (GridPattern.getSlotWidth() + GridPattern.getSlotHeight() + 1)) :
        5, connectionHandler == null || connectionHandler.isConnected(),
        connectionHandler == null ? fakePing : connectionHandler.getPingMs());
  }

  @Override
  public void init(BaseScreen screen) {
    // Any BattleScreen counts as online here, and only this changes the vertical position.
    isOnlineScreen = screen instanceof BattleScreen;
  }

  @Override
  public void update(float delta) {
    // Once the countdown reaches its minimum it is refilled, and then one ping refresh happens.
    if(pingTimer.decrease(delta) && pingTimer.atMin()) {
      pingTimer.toMax();
      if(connectionHandler == null)
        fakePing = MathUtils.random(40,120);
      else
        connectionHandler.updatePing();
    }
  }

  public PingIndicator setPingInterval(float interval) {
    pingTimer.setMax(interval);
    // Refilling at once means the first refresh comes a full interval later.
    pingTimer.toMax();
    return this;
  }

  /**
   * Draws an appropriate number of "noise bars" for the given ping value at the given position. These bars indicate
   * the quality of the connection, with fewer bars indicating more lag.
   *
   * @param x    position to draw bars
   * @param y    position to draw bars
   * @param ping to determine bar count
   */
  public void drawBars(DrawBatch batch, float x, float y, boolean connected, int ping) {
    // The index of the last full bar drops by one per 100 ms of ping. 50 ms gives 3 (all four
    // bars), 150 gives 2, 350 gives 0. The clamp keeps at least one bar at very high ping, while a
    // disconnect gives -1 and no full bars.
    int counter = connected ? MathUtils.clamp(3 - (int) (ping * 0.01f), 0, 4) : -1;
    for (int i = 0; i < 4; i++) {
      Drawable d;
      if (i <= counter) {
        d = fullBars[i];
        // The tint is set on the shared full-bar drawable each time it is drawn.
        d.setTint(Colors.pingBar);
      } else {
        d = emptyBars[i];
      }
      // Bars are 6 units apart and drawn 7 units above the text baseline.
      d.draw(batch, x + i * 6, y + 7);
    }
    String string = connected ? "Ping: " + ping : "-";
    FontDraw.lookup(batch).setX(x + 23).setY(y).setAlign(1).setColor(-1)
        .setFont(Fonts.FONT_TINY_WHITED).draw(string);
  }

  @Override
  public float getComparisonKey() {
    return -1;
  }

  @Override
  public byte getLayer() {
    return 14;
  }

  @Override
  public boolean remove() {
    return false;
  }
}
