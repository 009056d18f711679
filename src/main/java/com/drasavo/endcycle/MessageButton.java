/*
 * A fixed-size menu button with a title, a subtitle and a battle view target. It starts disabled
 * and becomes enabled only while it has focus, so the action can fire only on the focused button.
 * Its label is drawn with the text colour and no tint.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.language.LocalizedMessage;

public class MessageButton extends Button {
  public static final float WIDTH = 150;
  public static final float HEIGHT = 30;
  public final String subtitle;
  public final BattleView target;

  public MessageButton(LocalizedMessage title, LocalizedMessage subtitle, BattleView target, Runnable action) {
    // The localized messages are formatted once, here, so a later language change does not update
    // this button's text.
    this(title.format(), subtitle.format(), target, action);
  }

  public MessageButton(String title, String subtitle, BattleView target, Runnable action) {
    this.subtitle = subtitle;
    this.target = target;
    setLabel(title);
    setAction(action);
    setWidth(WIDTH).setHeight(HEIGHT);
    setPressable(true);
    // Starts disabled; setFocused below is what turns it on.
    setEnabled(false);
    setTextColor(Colors.text);
    setTintColor(Colors.BUTTON_TINT);
  }

  public String getSubtitle() {
    return subtitle;
  }

  public BattleView getTarget() {
    return target;
  }

  @Override
  public void configureLabel(LabelBuilder label) {
    super.configureLabel(label);
    // Drops any tint the base configuration put on the label.
    label.setTint((Color) null);
  }

  @Override
  public MenuElement setFocused(boolean focused) {
    super.setFocused(focused);
    // Enabled state follows focus exactly: gaining focus enables the button and losing it disables
    // it again.
    setEnabled(focused);
    return this;
  }
}
