/*
 * Lets each connected controller, plus the keyboard, claim a player slot of a BattleScreen by
 * moving a cursor before a battle. init sets the battle state to 0, makes one MenuCursor per
 * controller and restores slots whose saved controller is still connected. selectors and
 * controllerMap hold the same cursors, and addPlayer and removePlayer change both together. update
 * keeps allReady true only while every slot has a controller, and draw picks its text from that
 * flag. startGame removes this object and fills empty slots with MockController; dispose sets
 * state 2 and releases input and cursors.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ControllerSelectScreen extends BaseScreenObject implements InputListener {
   public BattleScreen gameScreen;
   /**
    * Filled only when init receives a BattleScreen; update, draw and startGame all loop over it.
    */
   public Array<BattleEntry> players;
   public List<MenuCursor> selectors = new ArrayList<>();
   /**
    * Maps each controller to its cursor; selectors holds the same cursors in the order they were
    * added.
    */
   public Map<Controller, MenuCursor> controllerMap = new HashMap<>();
   public boolean allReady;

   @Override
   public void controllerConnected(Controller controller) {
      this.addPlayer(controller);
   }

   @Override
   public void controllerDisconnected(Controller controller) {
      // Disconnecting removes that controller's cursor from both collections and the screen, then
      // cancels it.
      this.removePlayer(controller).cancel();
   }

   public void addPlayer(Controller controller) {
      MenuCursor cursor = new MenuCursor(this.players, controller);
      this.selectors.add(cursor);
      this.controllerMap.put(controller, cursor);
      this.getScreen().addObject(cursor);
   }

   public MenuCursor removePlayer(Controller controller) {
      MenuCursor cursor = this.controllerMap.remove(controller);
      if (cursor != null) {
         this.selectors.remove(cursor);
         this.getScreen().removeObject(cursor);
      }

      return cursor;
   }

   @Override
   public void dispose() {
      NotificationHooks.dispose(this);
      // Moves the battle from the state 0 set in init to state 2.
      this.gameScreen.setState(2);
      InputManager.removeActiveListener(this);
      // Cursors are taken off the screen before the collections are cleared, since no reference to
      // them is left afterwards.
      Iterator<MenuCursor> cursorIt = this.selectors.iterator();

      while(cursorIt.hasNext()) {
         MenuCursor cursor = cursorIt.next();
         this.getScreen().removeObject(cursor);
      }

      this.controllerMap.clear();
      this.selectors.clear();
   }

   @Override
   public void draw(DrawBatch batch, float alpha, float layer) {
      // Dims everything below before drawing markers, which appear only for slots that have no
      // controller yet.
      batch.dim(0.4F);
      Iterator<BattleEntry> playerIt = this.players.iterator();

      while(playerIt.hasNext()) {
         BattleEntry player = playerIt.next();
         if (player.getController() == null) {
            player.getMarker().draw(batch, alpha, layer);
         }
      }

      // Text is centred horizontally, 25 units below the top of the screen.
      LabelBuilder font = FontDraw.lookup(batch).setPosition(ScreenUtils.getWidth() * 0.5F, ScreenUtils.getHeight() - 25).setRange(0, 1).setTint(ColorScheme.getDefault());
      if (this.allReady) {
         // When all slots are claimed, two lines sit 2 units on either side of the vertical
         // middle, with "Ready?" at double scale.
         font.setY(ScreenUtils.getHeight() * 0.5F - 2.0F).setLength(1).draw("Press Confirm to continue");
         font.setY(ScreenUtils.getHeight() * 0.5F + 2.0F).setLength(-1).setFont(Fonts.FONT_WHITED).setScale(2.0F).draw("Ready?");
      } else {
         font.draw("Move cursor to your character!");
      }

   }

   @Override
   public void init(BaseScreen gameScreen) {
      super.init(gameScreen);
      // Without a BattleScreen, gameScreen and players keep their previous values.
      if (gameScreen instanceof BattleScreen) {
         this.gameScreen = (BattleScreen)gameScreen;
         this.gameScreen.setState(0);
         this.players = this.gameScreen.getPlayerSlots();
      }

      InputManager.activateListener(this);
      // Cleared first so a repeated init does not keep cursors from an earlier run.
      this.controllerMap.clear();
      this.selectors.clear();
      Iterator<Controller> controllerIt = Controllers.getControllers().iterator();

      while(controllerIt.hasNext()) {
         Controller controller = controllerIt.next();
         this.addPlayer(controller);
      }

      // The keyboard is always added after the controllers, so there is at least one cursor even
      // with no controller attached.
      this.addPlayer(InputManager.keyboardController);
      Iterator<BattleEntry> playerIt = this.players.iterator();

      while(playerIt.hasNext()) {
         BattleEntry player = playerIt.next();
         Controller controller = player.getController();
         // A slot whose saved controller is still connected gets that controller's cursor hovering
         // over it; otherwise its controller is cleared, so the slot counts as empty.
         if (ControllerUtils.isConnected(controller)) {
            this.controllerMap.get(controller).hover(player);
         } else {
            player.setController(null);
         }
      }

   }

   @Override
   public byte getLayer() {
      return 12;
   }

   @Override
   public boolean priority() {
      return NullInputHandler.allowsInput(this);
   }

   @Override
   public boolean triggerButton(InputEvent inputEvent) {
      // Only presses are handled, and every button event is consumed because true is returned in
      // all cases.
      if (inputEvent.isPressed()) {
         if (inputEvent.matchesKey(KeyCode.MENU_SELECT)) {
            this.startGame();
         }

         // Cancel stops all cursors, then opens a ReconnectConfirmDialog that gets startGame as
         // its callback.
         if (inputEvent.matchesKey(KeyCode.MENU_CANCEL)) {
            Iterator<MenuCursor> cursorIt = this.selectors.iterator();

            while(cursorIt.hasNext()) {
               MenuCursor selector = cursorIt.next();
               selector.stop();
            }

            this.getScreen().addObject(new ReconnectConfirmDialog(this::startGame));
         }
      }

      return true;
   }

   @Override
   public boolean triggerTouch(TouchEvent touchEvent) {
      return true;
   }

   @Override
   public boolean handlesKeycode(int keycode) {
      return NullInputHandler.consumesKeyTyped(this, keycode);
   }

   @Override
   public boolean addButtonTips(ButtonTips buttonTips) {
      return NullInputHandler.consumesAxis(this, buttonTips);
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
   public void update(float dt) {
      // Reset to true each frame and set false at the first empty slot, ending the loop early;
      // with three slots and the second empty, only two are checked.
      this.allReady = true;
      Iterator<BattleEntry> playerIt = this.players.iterator();

      while(playerIt.hasNext()) {
         BattleEntry playerSlot = playerIt.next();
         if (playerSlot.getController() == null) {
            this.allReady = false;
            return;
         }
      }

   }

   public void startGame() {
      // Empty slots get a MockController, so every slot has a controller after the start; for
      // example, two claimed slots out of four leave two mock controllers.
      this.getScreen().removeObject(this);
      Iterator<BattleEntry> playerIt = this.players.iterator();

      while(playerIt.hasNext()) {
         BattleEntry slot = playerIt.next();
         if (slot.getController() == null) {
            slot.setController(new MockController());
         }
      }

   }
}
