/*
 * Edits a TextField through the device keyboard. show adds an overlay, opens the keyboard and
 * registers this listener; typed characters go into the field; hide reverses all of that. Every
 * handler returns true, so input is consumed while the keyboard is up.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.screens.menus.elements.MenuElementAction;

public class OnscreenKeyboardInput implements InputListener {
  public final TextField screen;

  public OnscreenKeyboardInput(TextField screen) {
    this.screen = screen;
  }

  public boolean typeChar(char c){
    return screen.insertChar(c);
  }

  @Override
  public boolean addButtonTips(ButtonTips buttonTips) {
    buttonTips.add(KeyCode.MENU_CANCEL, KeyMessages.Keys_Menu_Cancel);
    return true;
  }

  public void dismiss() {
    hide();
  }


  @Override
  public boolean handlesKeycode(int keycode) {
    // Characters arriving in the same frame as show are dropped, so the key press that opened the
    // keyboard is not typed into the field.
    if (frameStarted != Gdx.graphics.getFrameId()) {
      // 8 is the backspace character
      if (keycode == 8) {
        screen.deleteChar();
      }
      else {
        typeChar((char) keycode);
      }
    }
    return true;
  }

  public TextField getScreen() {
    return screen;
  }

  public KeyboardOverlay keyboardLayer;

  public void show(){
    keyboardLayer = new KeyboardOverlay(screen);
    screen.getScreen().addObject(keyboardLayer);
    frameStarted = Gdx.graphics.getFrameId();
    Gdx.input.setOnscreenKeyboardVisible(true);
    InputManager.addListener(this);
    screen.setEditing(true);
  }

  public long frameStarted;

  @Override
  public boolean keyDown(int keycode) {

    if (keycode == Input.Keys.ENTER) {
      dismiss();
    }
    else if (keycode == 131) {
      hide();
    } else if (keycode != Input.Keys.TAB) {
      // Ctrl+V pastes the clipboard one character at a time and stops at the first one the field
      // refuses.
      if (Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) && keycode == Input.Keys.V) {
        String clipboardString = Gdx.app.getClipboard().getContents();
        if (clipboardString != null) {
          for (char aChar : clipboardString.toCharArray()) {
            if (!typeChar(aChar)){
              break;
            }
          }
        }
      }
    }

    return true;
  }

  @Override
  public boolean triggerButton(InputEvent event) {
    if (event.isPressed()) {
      if (event.isKey(KeyCode.MENU_CANCEL)) {
        hide();
      }
    }
    return true;
  }

  @Override
  public boolean triggerTouch(TouchEvent event) {
    // A touch released outside closes the keyboard.
    if (event.isReleased() && event.isOutside()) {
      hide();
    }
    return true;
  }

  public void hide(){
    InputManager.removeListener(this);
    Gdx.input.setOnscreenKeyboardVisible(false);
    screen.getScreen().removeObject(keyboardLayer);
    // Only a field still in edit mode is switched off and fires CHANGED_VALUE, so calling hide
    // again does not repeat the event.
    if (screen.isEditing()){
      screen.setEditing(false);
      screen.fireAction(MenuElementAction.MenuElementActionType.CHANGED_VALUE);
    }
  }
}
