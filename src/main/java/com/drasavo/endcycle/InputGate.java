/*
 * Wraps a battle entity's input handling behind four switches: a master flag and one each for
 * touch, keys and scroll. Each event reaches the base handler only when the master flag and its
 * own flag are both true. Per-frame update needs all four flags set.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;

public class InputGate extends BattleEntry {
  public boolean enabled = true;
  public boolean touchEnabled = true;
  public boolean keysEnabled = true;
  public boolean scrollEnabled = true;

  public InputGate(BattleEntity entity) {
    super(entity);
  }

  @Override
  public boolean onKey(int pointer, KeyCode key) {
    // Short-circuits, so when either flag is off the base handler is never called and the key is
    // reported as not handled.
    return enabled && keysEnabled && super.onKey(pointer, key);
  }

  @Override
  public void onScroll(int amount) {
    if (enabled && scrollEnabled)
      super.onScroll(amount);
  }

  @Override
  public boolean onTouch(int button, int pointer) {
    return enabled && touchEnabled && super.onTouch(button, pointer);
  }

  @Override
  public void update() {
    // Unlike the event methods, update runs only if all four flags are true, so turning off any
    // single input kind also stops updates.
    if (enabled && touchEnabled && keysEnabled && scrollEnabled) {
      super.update();
    }
  }

  public void setInputEnabled(boolean input, boolean touch, boolean key, boolean scroll) {
    enabled = input;
    touchEnabled = touch;
    keysEnabled = key;
    scrollEnabled = scroll;
  }
}
