/*
 * Renders one attack slot of a battle panel and turns keyboard, controller and touch input on it
 * into attack key presses. draw() looks up the slot's VocEntry in the battle data. If the entry is
 * present, it tints a nine-patch background by role and gauge readiness, then draws the icon, the
 * style drawable, a level and name caption and a key hint. Button events set held. A touch inside
 * the bounds sets pressed and registers the button as an input listener until that same pointer
 * lifts. update() animates scale while either flag or justPressed is set, and re-sends the attack
 * key while a touch is held. Subclasses supply the position, size and icon size.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.utils.CColor;

public abstract class BattleAttackButton implements UiElement, InputListener {
  public final VocHealthBar owner;
  /**
   * Slot index: resolveKeyCode maps it to a key, draw reads the entry at this index, and update
   * checks this slot's gauge.
   */
  public final int attackIndex;
  public final BattleEntry battleState;
  public final NinePatch background;
  public final KeyCode keyCode;
  /**
   * Multiplies the drawn size and icon scale; update moves it while the button is active.
   */
  public BoundedFloat scale = new BoundedFloat(1.0F, 1.15F, 6.0F);
  /**
   * Follows the pressed state of button events matching keyCode, and is dropped in update once the
   * key no longer reports pressed.
   */
  public boolean held;
  /**
   * True from a touch-down inside the bounds until the tracked pointer lifts.
   */
  public boolean pressed;
  /**
   * Keeps the grow animation going after a quick tap until scale reaches its maximum.
   */
  public boolean justPressed;
  /**
   * Pointer id of the touch that pressed this button; triggerTouch ignores every other pointer.
   */
  public int touchPointer;

  public BattleAttackButton(VocHealthBar owner, BattleEntry battle, int index){
    this.owner = owner;
    this.battleState = battle;
    this.attackIndex = index;
    // Must run after attackIndex is assigned, because resolveKeyCode reads it.
    this.keyCode = this.resolveKeyCode();
    this.background = Colors.attackBackground.getNinePatch();
  }

  /**
   * Indices 2 and 3 map to ATTACK_4 and ATTACK_3, in that order; any index outside 0 to 3 yields
   * null.
   */
  public KeyCode resolveKeyCode() {
    switch (attackIndex) {
    case 0:
      return KeyCode.BATTLE_ATTACK_1;
    case 1:
      return KeyCode.BATTLE_ATTACK_2;
    case 2:
      return KeyCode.BATTLE_ATTACK_4;
    case 3:
      return KeyCode.BATTLE_ATTACK_3;
    default:
      return null;
    }
  }

  public int getAttackIndex() {
    return this.attackIndex;
  }

  @Override
  public void draw(DrawBatch batch, float panelX, float panelY) {
    float width = this.getWidth();
    float height = this.getHeight();
    float x = this.getX();
    float y = this.getY();
    float iconSize = this.getIconSize();
    // For example, iconSize 42 with scale at 1.0 gives a label scale of 2.0.
    float scale = iconSize / 21.0F * this.scale.getVal();
    SlotArray slots = battleState.getData();
    // When the battle data is null, or the slot holds nothing, entry is null and nothing at all is
    // drawn.
    VocEntry entry = slots == null?null:(VocEntry) slots.get(this.attackIndex);
    float w = width * this.scale.getVal();
    float h = height * this.scale.getVal();
    // Centres the scaled rectangle on the unscaled one. For example, width 100 at scale 1.15 gives
    // w 115 and dx = x - 7.5.
    float dx = x + ((width - w) * 0.5f);
    float dy = y + ((height - h) * 0.5f);
    if (entry != null) {
      // colorFor returns a shared temporary colour, so it is used straight away, including its
      // alpha for the label.
      Color color = this.colorFor(entry);
      batch.setColor(color);
      this.background.draw(batch, dx, dy, w, h);
      if (entry != null){
        // The label is anchored at the vertical centre, and the entry icon sits half an icon in
        // from the right edge.
        LabelBuilder label = FontDraw.lookup(batch).setY(dy+(h*0.5f)).setScale(scale).setIndexAndLength(0);
        label.setX(dx + w - 0.5f*iconSize)
          .setAlpha(color.a)
          .drawWith(entry, this.owner);

        VocStyle style = entry.getStyle();
        String text = entry.name();
        String prefix;
        if(style!=null){
            // The style drawable is shifted one scaled icon width further left, so it sits beside
            // the entry icon.
            label.translateX(- iconSize* this.scale.getVal())
            .draw(style.getDrawable());
        prefix = style.getPrefix().format();
            // Produces a two-line caption such as "Lv5 <prefix>-\n<name>"; without a style it is
            // just "Lv5\n<name>".
            text = "Lv" + entry.getLevel() + " " + prefix + "-\n" + text;
        } else{
            text = "Lv" +entry.getLevel()+"\n"+text;
        }
        // draw the text
        label
            .setPosition(dx+3, dy+3)
            .setScale(1f)
            .setIndexAndLength(-1)
            .setAlpha(0.6f)
            .setFont(Fonts.FONT_TINY_WHITED)
            .draw(text);
      }

      // The key hint goes in the top-right corner, inset by 5, and only for occupied slots.
      KeyHintRenderer.drawKeyHint(batch, this.keyCode, dx + w - 5, dy + h - 5);
    }

  }

  public abstract float getHeight();

  public abstract float getIconSize();

  public abstract float getWidth();

  public abstract float getX();

  public abstract float getY();

  @Override
  public boolean isHidden() {
    return UiElementDefaults.isHidden(this);
  }
  @Override
  public boolean addButtonTips(ButtonTips tips) {
    return NullInputHandler.consumesAxis(this, tips);
  }

  @Override
  public void controllerConnected(Controller controller) {
    NullInputHandler.onControllerAdded(this, controller);
  }

  @Override
  public void controllerDisconnected(Controller controller) {
    NullInputHandler.onControllerRemoved(this, controller);
  }

  @Override
  public boolean handlesKeycode(int keycode) {
    return NullInputHandler.consumesKeyTyped(this, keycode);
  }

  @Override
  public boolean keyDown(int keycode) {
    return NullInputHandler.consumesKey(this, keycode);
  }

  @Override
  public boolean keyUp(int keycode) {
    return NullInputHandler.consumesKeyUp(this, keycode);
  }

  @Override
  public void onButton(InputEvent event) {
    if(event.matchesKey(this.keyCode)) {
      this.held = event.isPressed();
    }
  }

  @Override
  public boolean handleTouch(TouchEvent touch) {
    // Only a touch-down inside the bounds is claimed. Returning false otherwise lets other
    // elements take the touch.
    if(touch.isDown() && this.contains(touch.x, touch.y)) {
      this.touchPointer = touch.pointer;
      InputManager.touchEvents.setKeyState(this.keyCode, true);
      TouchControls.sendInput(this.battleState, new KeyInput(this.keyCode, InputType.PRESSED));
      // Registering as a listener routes the later events of this pointer to triggerTouch.
      InputManager.addListener(this);
      this.pressed = true;
      this.justPressed = true;
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean triggerButton(InputEvent event) {
    return NullInputHandler.consumesButton(this, event);
  }

  /**
   * Inclusive on every edge, so a touch exactly on the border counts as inside.
   */
  public boolean contains(int x, int y) {
    float startX = this.getX();
    float startY = this.getY();
    float endX = startX + this.getWidth();
    float endY = startY + this.getHeight();
    return startX <= (float)x && endX >= (float)x && startY <= (float)y && endY >= (float)y;
  }

  @Override
  public boolean triggerTouch(TouchEvent touchEvent) {
    // Every event of the tracked pointer is consumed, moves included. Only the up event releases
    // the key and unregisters, so the next touch comes through handleTouch again.
    if(this.touchPointer == touchEvent.pointer) {
      if(touchEvent.isUp()) {
        InputManager.touchEvents.setKeyState(this.keyCode, false);
        TouchControls.sendInput(this.battleState, new KeyInput(this.keyCode, InputType.RELEASED));
        InputManager.removeListener(this);
        this.pressed = false;
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean priority() {
    return NullInputHandler.allowsInput(this);
  }

  @Override
  public void update(float delta) {
    // held survives only while keyCode still reports pressed.
    this.held &= this.keyCode.isPressed();
    // The scale moves toward its upper bound while any of the three flags is set, and back
    // otherwise.
    this.scale.move(this.pressed || this.held || this.justPressed, delta);
    // Cleared once the scale hits its maximum, so a tap shorter than the animation still shows the
    // full grow.
    this.justPressed &= !this.scale.atMax();
    BattleEntity u = battleState.getEntity();
    // While a touch is held, the entity is not attacking and this slot's gauge is ready, a release
    // is sent and then a press. This way the attack input sees a fresh press rather than a
    // continued hold.
    if(this.pressed && !u.isAttacking() && u.isGaugeReady(this.attackIndex)) {
      InputManager.touchEvents.setKeyState(this.keyCode, false);
      TouchControls.sendInput(this.battleState, new KeyInput(this.keyCode, InputType.RELEASED));
      InputManager.touchEvents.setKeyState(this.keyCode, true);
      TouchControls.sendInput(this.battleState, new KeyInput(this.keyCode, InputType.PRESSED));
    }

  }

  /**
   * Ready slots get the role colour darkened to 70 percent, for example (1, 0.5, 0, 1) becomes
   * (0.7, 0.35, 0, 1). Slots that are not ready get disabledTint instead. Readiness is checked
   * with entry.getSlot(), not attackIndex.
   */
  public CColor colorFor(VocEntry entry) {
      CColor color = ColorScheme.tempColor.set(entry.getRole().getColor());
      if (battleState.getEntity().isGaugeReady(entry.getSlot())) {
        color.mul(0.7f, 0.7f, 0.7f, 1.0F);
      } else {
          color.set(Colors.disabledTint);
      }
      return color;
  }
}
