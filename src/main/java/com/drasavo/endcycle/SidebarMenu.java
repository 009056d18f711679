/*
 * A side menu of MenuButtons, each mapped to a ColoredPair that holds an optional sub-menu in the
 * owning Layout, the element to focus there, and a color. Selecting an entry without a sub-menu
 * just activates it. Selecting one with a sub-menu hides the previous sub-menu, shows the new one
 * and hands focus to the owner. A BoundedFloat, moved each frame, slides the menu: in landscape
 * the offset reaches -30 when focused and 0 when not; in portrait it stays at its maximum, so the
 * offset is 0. Keys, swipes and taps toggle focus and selection. setSelectedIndex(-0x100) is a
 * marker value: show restores focus only when the index differs from it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.objects.Direction;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.HashMap;
import java.util.Map;

/**
 * Side menu whose entries can open sub-menus in the owning layout.
 */
public class SidebarMenu extends LayoutContainer implements InputListener {

  public MenuElement selectedItem;

  public final Layout owner;

  /**
   * Keyed by button; getEntry returns null for any element not added through addEntry, and select
   * dereferences that result, so select must receive entries created here.
   */
  public final Map<MenuButton, ColoredPair> entries = new HashMap<>();

  public final DragTracker swipe = new DragTracker();

  /**
   * Moved toward a limit in update and snapped to one in resize.
   */
  public final BoundedFloat slide = new BoundedFloat(0f, 1f, 10f);

  public SidebarMenu(Layout owner, Color color) {
    Drawables.menu_sidebar.get();
    this.owner = owner;

    setBackground(Colors.boxDrawable);
    setPadding(3f);
  }

  @Override
  public float getAbsoluteX() {
    // Includes the slide offset, so isInside hit-tests against the animated position.
    return super.getAbsoluteX() + getSlideOffset();
  }

  /**
   * Horizontal offset of the sliding animation.
   */
  public final float getSlideOffset() {
    boolean portrait = ScreenMetrics.isPortrait();
    // Landscape at slide 0.5 gives an offset of -15; portrait with the slide at 1 gives 0.
    float t = portrait ? 1f - slide.getVal() : slide.getVal();
    return t * -30f;
  }

  public void closeMenu() {
    // Returns focus to the sidebar, clears the owner's focus and highlights the current entry
    // again.
    setFocused(true);
    owner.setFocus(null);
    selectChild(selectedItem);
    playSound(Sounds.ui_navigate);
  }

  public MenuButton addEntry(String text, Drawable icon, Color color, MenuElement menuToOpen, MenuElement toSelectOnActivate) {
    MenuButton button = new MenuButton(this, text, icon);
    addChild(button);
    entries.put(button, new ColoredPair(menuToOpen, toSelectOnActivate, color));
    return button;
  }

  @Override
  public void draw(DrawBatch batch, float ox, float oy) {
    // The shade appears only in landscape while the slide is above its minimum, reaching 0.6 at
    // full slide.
    if (!ScreenMetrics.isPortrait() && !slide.atMin()) {
      batch.drawShade(slide.getVal() * 0.6f);
    }

    super.draw(batch, ox + getSlideOffset(), oy);

    // The owner's focus highlight is drawn on top of the sidebar.
    if (isSelected() && isShowing()) {
      owner.drawFocused(batch, ox, oy);
    }
  }

  public boolean isInside(float x, float y) {
    if (ScreenMetrics.isPortrait()) {
      // Portrait counts a touch inside when it is within 3 units right of the right edge or
      // anywhere left of it; landscape mirrors this against the left edge.
      return x - 3f <= getAbsoluteX() + getWidth();
    } else {
      return x + 3f >= getAbsoluteX();
    }
  }

  @Override
  public void init(BaseScreen transition) {
    // Hides every sub-menu and selects the first child without sound, so at least one entry must
    // exist; highlight and focus are then cleared.
    for (ColoredPair pairs : entries.values()) {
      if (pairs.getFirst() != null) {
        pairs.getFirst().setHidden(true);
      }
    }

    selectedItem = null;
    select(getChildren().get(0), false);
    setSelectedIndex(-0x100);
    setFocused(false);
  }

  @Override
  public void resize(Input.Orientation orientation, int width, int height) {
    for (int i = 0; i < getChildren().size(); i++) {
      MenuElement e = getChildren().get(i);
      // Entries stack from the top: with 3 children of height 20, they sit at y 75, 50 and 25.
      e.setLocalY((e.getHeight() + 5) * (getChildren().size() - i));
    }

    // Snaps to the end without animating, so a resize never shows a half-finished slide.
    slide.toLimit(isFocused() || ScreenMetrics.isPortrait());

    if (ScreenMetrics.isPortrait()) {
      ActorBuilder.wrap(this)
          .align(Alignment.END, 0)
          .setY(-15);
    } else {
      ActorBuilder.wrap(this)
          .align(Alignment.START, -5)
          .setY(-15);
    }

    onReset();
    super.resize(orientation, width, height);
  }

  @Override
  public void show(BaseScreen transition) {
    super.show(transition);
    setFocused(getSelectedIndex() != -0x100);
  }

  @Override
  public boolean triggerButton(InputEvent event) {
    if (event.isPressed()) {
      // While selected, select confirms the highlighted entry and clears the highlight if it was
      // already current; up and down move it, and MENU_RIGHT in portrait or MENU_LEFT in landscape
      // reopens the current entry. Every key except cancel is consumed.
      if (isSelected()) {
        if (event.matchesKey(KeyCode.MENU_SELECT)) {
          MenuElement selected = getSelected();
          select(selected, true);

          if (selected == selectedItem) {
            setSelectedIndex(-0x100);
          }
        } else if (event.matchesKey(KeyCode.MENU_DOWN)) {
          moveSelection(+1);
        } else if (event.matchesKey(KeyCode.MENU_UP)) {
          moveSelection(-1);
        } else if (event.matchesKey(ScreenMetrics.isPortrait() ? KeyCode.MENU_RIGHT : KeyCode.MENU_LEFT)) {
          select(selectedItem, true);
          setSelectedIndex(-0x100);
          playSound(Sounds.ui_navigate);
        }

        return !event.matchesKey(KeyCode.MENU_CANCEL);
      } else {
        // Otherwise, cancel calls closeMenu, and the opposite side key first lets the owner move
        // focus and calls closeMenu only if it cannot; any other press while the owner has no
        // focus re-highlights the current entry.
        if (event.matchesKey(KeyCode.MENU_CANCEL)) {
          closeMenu();
          return true;
        } else if (event.matchesKey(ScreenMetrics.isPortrait() ? KeyCode.MENU_LEFT : KeyCode.MENU_RIGHT)) {
          if (owner.moveFocus(ScreenMetrics.isPortrait() ? Direction.LEFT : Direction.RIGHT)) {
            return false;
          }

          closeMenu();
          return true;
        } else if (owner.getFocus() == null) {
          selectChild(selectedItem);
        }
      }
    }

    return false;
  }

  @Override
  public boolean triggerTouch(TouchEvent event) {
    if (event.isTouchDown()) {
      // Swipes are tracked only in landscape; on release, a swipe of more than 15 units in one
      // direction unfocuses and in the other calls closeMenu, with the directions mirrored in
      // portrait.
      if (!ScreenMetrics.isPortrait()) {
        swipe.onTouchDown(event);
      }
    } else if (event.isTouchUp()) {
      if (swipe.onTouchUp(event)) {
        if (isFocused()) {
          if (ScreenMetrics.isPortrait() ? swipe.getDeltaX() < -15f : swipe.getDeltaX() > 15f) {
            setFocused(false);
            return true;
          }
        } else {
          if (ScreenMetrics.isPortrait() ? swipe.getDeltaX() > 15f : swipe.getDeltaX() < -15f) {
            closeMenu();
            return true;
          }
        }
      }
    } else {
      if (swipe.onTouchDragged(event)) {
        if (swipe.isDragging()) {
          return true;
        }
      }
    }

    // Touches not taken by a swipe fall through to the tap handling below.
    return handleInput(event);
  }

  @Override
  public void update(float delta) {
    super.update(delta);

    slide.move(isFocused() || ScreenMetrics.isPortrait(), delta);

    // While selected, the owner's hover follows the highlighted entry and owner.advance receives
    // the frame delta.
    if (isSelected()) {
      owner.setFocus(null);
      owner.setHovered(getSelected());
      owner.advance(delta);
    }
  }

  public void select(MenuElement element, boolean isDeliberate) {
    ColoredPair pair = getEntry(element);

    // Re-selecting the current entry skips this block.
    if (element != selectedItem) {
      if (isDeliberate) {
        playSound(Sounds.ui_open);
      }

      // An entry without a sub-menu is only activated; selectedItem stays unchanged and its
      // sub-menu state is untouched.
      if (pair.getFirst() == null) {
        element.activate();
        return;
      }

      if (selectedItem != null) {
        selectedItem.setSelected(false);

        ColoredPair selectedPair = getEntry(selectedItem);

        if (selectedPair.getFirst() != null) {
          selectedPair.getFirst().setHidden(true);
        }
      }

      selectedItem = element;

      if (selectedItem != null && selectedItem.activate()) {
        pair.onActivated();
      }
    }

    // Runs even when the entry was already selected, so choosing it again reshows its sub-menu and
    // moves focus into the owner.
    if (pair.getFirst() != null) {
      setFocused(false);
      setSelectedIndex(-0x100);

      pair.getFirst().setHidden(false);
      owner.setFocus(pair.getSecond());
    }
  }

  public final ColoredPair getEntry(MenuElement selectedItem) {
    return entries.get(selectedItem);
  }

  @Override
  public boolean handleInput(TouchEvent event) {
    // Portrait passes touches straight to the container.
    if (ScreenMetrics.isPortrait()) {
      return super.handleInput(event);
    }

    if (event.isTouchUp()) {
      boolean inside = isInside(event.x, event.y);

      // A release whose inside-ness differs from the focus state toggles focus and consumes the
      // event.
      if (inside != isFocused()) {
        if (inside) {
          closeMenu();
        } else {
          setFocused(false);
        }

        return true;
      }
    }

    if (isFocused()) {
      super.handleInput(event);
      return true;
    }

    // Unfocused in landscape, the highlight is cleared and the touch is left for others.
    setSelectedIndex(-0x100);
    return false;
  }

  @Override
  public void controllerConnected(Controller controller) {
    // This method and those below delegate to NullInputHandler, passing this menu.
    NullInputHandler.onControllerAdded(this, controller);
  }

  @Override
  public boolean handlesKeycode(int keycode) {
    return NullInputHandler.consumesKeyTyped(this, keycode);
  }

  @Override
  public boolean addButtonTips(ButtonTips tips) {
    return NullInputHandler.consumesAxis(this, tips);
  }

  @Override
  public void controllerDisconnected(Controller controller) {
    NullInputHandler.onControllerRemoved(this, controller);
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
  public boolean priority() {
    return NullInputHandler.allowsInput(this);
  }
}
