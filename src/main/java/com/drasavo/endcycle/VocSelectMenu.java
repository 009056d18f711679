/*
 * An overlay menu that carries one voc across a list, either moving it onto another entry or
 * opening VocAddMenu for the all slot. init registers it as the active input listener and starts
 * the highlight at the list's raw selected index, raised to at least 0. Buttons move the highlight
 * through the list's grid, touches hover over entries, tap to select or cancel, and update follows
 * drags. Selecting applies the choice, calls Events.notifyChanged, flags the menu as removed and
 * plays a sound. remove reports that flag; dispose unregisters the listener.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.player.VocInventory;

public class VocSelectMenu extends BaseScreenObject implements InputListener {
   /**
    * The index treated as the all slot. The first constructor fixes it at 0.
    */
   public final int allSlot;
   /**
    * The entry being placed. It is drawn at the highlight and passed to moveVoc or VocAddMenu.
    */
   public VocEntry voc;
   public VocsPanel owner;
   public BaseListScreen<VocEntry> vocList;
   public int selectedIndex;
   public final VocInventory inventory;
   /**
    * Controls whether the floating voc is drawn. A touch outside every entry clears it; key
    * navigation or touching an entry sets it again.
    */
   public boolean selecting = true;
   public boolean removed;
   /**
    * The last touch point that landed on an entry. hoverAtTouch reuses it while the list is
    * dragged.
    */
   public float touchX;
   public float touchY;

   public VocSelectMenu(VocsPanel owner, BaseListScreen<VocEntry> vocList, VocEntry voc) {
      this.inventory = owner.getVocInventory();
      this.allSlot = 0;
      this.owner = owner;
      this.voc = voc;
      this.vocList = vocList;
   }

   public VocSelectMenu(VocsPanel owner, BaseListScreen<VocEntry> vocList, int allSlot) {
      this.inventory = owner.getVocInventory();
      this.allSlot = allSlot;
      // This constructor takes the voc from the list's current selection.
      this.voc = vocList.getSelectedObject();
      this.owner = owner;
      this.vocList = vocList;
   }

   public VocsPanel getOwner() {
      return this.owner;
   }

   public int getSelectedIndex() {
      return this.selectedIndex;
   }

   public VocEntry getVoc() {
      return this.voc;
   }

   public VocInventory getInventory() {
      return this.inventory;
   }

   public boolean isSelecting() {
      return this.selecting;
   }

   public void confirmSelection() {
      // At the all slot, the menu opens an add menu instead of moving anything.
      if (this.getSelectedIndex() == this.getAllSlot()) {
         this.getScreen().addObject(new VocAddMenu(this.owner, this.voc));
      } else {
         VocEntry target = this.getVocList().getObjects().get(this.getSelectedIndex());
         this.getInventory().moveVoc(this.voc, target);
         // After the move, the list selection is clamped to 1..size-1. For example, with 5 entries
         // index 0 selects 1 and index 7 selects 4.
         int index = MathUtils.clamp(this.getSelectedIndex(), 1, this.vocList.getObjects().size() - 1);
         this.vocList.selectIndex(index);
      }

   }

   public void selectVoc() {
      // The notification comes after the move or add-menu push, and the menu then flags itself for
      // removal.
      this.confirmSelection();
      Events.notifyChanged();
      this.setRemoved(true);
      this.playSound(Sounds.ui_vocs_voc_set);
   }

   public void hoverAtTouch() {
      int index = this.vocList.findIndexAt(this.touchX, this.touchY);
      // findIndexAt returns -1 off any entry; the previous highlight then stays.
      if (index != -1) {
         this.setSelectedIndex(index);
      }

   }

   public void setVocList(BaseListScreen<VocEntry> vocList) {
      this.vocList = vocList;
   }

   @Override
   public boolean addButtonTips(ButtonTips tips) {
      tips.add(KeyCode.MENU_CANCEL, KeyMessages.Keys_Menu_Cancel);
      tips.add(KeyCode.MENU_SELECT, this.getSelectedIndex() == this.allSlot ? KeyMessages.Tips_Voc_All_Add : KeyMessages.Tips_Voc_Move);
      return true;
   }

   public void moveHorizontal(int direction) {
      // A result of -1 means there is no neighbour in that direction, so nothing changes and no
      // sound plays.
      int index = this.vocList.getIndexAt(this.selectedIndex, direction);
      if (index != -1) {
         this.selecting = true;
         this.setSelectedIndex(index);
         this.vocList.scrollToIndex(index);
         this.playSound(Sounds.ui_navigate);
      }

   }

   public void moveVertical(int direction) {
      int index = this.vocList.indexOffset(this.selectedIndex, direction);
      if (index != -1) {
         this.selecting = true;
         this.setSelectedIndex(index);
         this.vocList.scrollToIndex(index);
         this.playSound(Sounds.ui_navigate);
      }

   }

   @Override
   public void dispose() {
      InputManager.removeActiveListener(this);
      this.setRemoved(true);
   }

   @Override
   public void draw(DrawBatch batch, float x, float y) {
      if (this.isSelecting()) {
         float columnX = this.vocList.getColumnX(this.selectedIndex);
         float rowY = this.vocList.getRowY(this.selectedIndex);
         // Drawing is skipped when either coordinate is negative. The same bounce offset is added
         // to both axes after converting to the list's absolute position.
         if (columnX >= 0.0F && rowY >= 0.0F) {
            float bounce = Interpolations.triangleLerpFull(4.0F, 10.0F);
            MenuElement list = this.getVocList();
            columnX = list.getAbsoluteX() + columnX + bounce;
            rowY = list.getAbsoluteY() + rowY + bounce;
            VocRenderer.drawVoc(batch, this.voc, false, columnX, rowY, -1);
         }
      }

   }

   public void setSelectedIndex(int selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   @Override
   public void init(BaseScreen transition) {
      super.init(transition);
      InputManager.activateListener(this);
      // A negative raw index is raised to 0; for example, -1 becomes 0.
      this.setSelectedIndex(Math.max(0, this.vocList.getSelectedIndexRaw()));
   }

   @Override
   public byte getLayer() {
      return 15;
   }

   @Override
   public boolean remove() {
      return this.removed;
   }

   @Override
   public boolean triggerButton(InputEvent event) {
      // Only presses act. The method returns true for every event, including releases and
      // unmatched keys.
      if (event.isPressed()) {
         if (event.matchesKey(KeyCode.MENU_CANCEL)) {
            this.cancel();
         } else if (event.matchesKey(KeyCode.MENU_SELECT)) {
            this.selectVoc();
         } else if (event.matchesKey(KeyCode.MENU_LEFT)) {
            this.moveHorizontal(-1);
         } else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
            this.moveHorizontal(1);
         } else if (event.matchesKey(KeyCode.MENU_UP)) {
            this.moveVertical(-1);
         } else if (event.matchesKey(KeyCode.MENU_DOWN)) {
            this.moveVertical(1);
         }
      }

      return true;
   }

   @Override
   public boolean triggerTouch(TouchEvent touch) {
      ScrollPanel scroll = this.vocList.getScrollState();
      // When the scroll panel handles the touch, the highlight is re-read at the stored touch
      // point. Otherwise a released tap selects the entry under it, or cancels when it lands
      // outside every entry. Any other touch only moves the highlight and records the point.
      if (scroll.handleTouch(touch, this.vocList.containsPoint((float)touch.x, (float)touch.y))) {
         this.hoverAtTouch();
      } else {
         int index;
         if (touch.isReleased() && touch.isTap()) {
            index = this.vocList.findIndexAt(touch.x, touch.y);
            if (index >= 0) {
               this.setSelectedIndex(index);
               this.selectVoc();
            } else {
               this.cancel();
            }
         } else {
            index = this.vocList.findIndexAt(touch.x, touch.y);
            this.selecting = index >= 0;
            if (this.selecting) {
               this.touchX = (float)touch.x;
               this.touchY = (float)touch.y;
               this.setSelectedIndex(index);
            }
         }
      }

      return true;
   }

   @Override
   public void update(float delta) {
      ScrollPanel scroll = this.vocList.getScrollState();
      // While the list is dragged on either axis, the highlight follows whatever entry scrolls
      // under the stored touch point.
      if (scroll != null && (scroll.isDraggingX() || scroll.isDraggingY())) {
         this.hoverAtTouch();
      }

   }

   public void cancel() {
      // Cancelling scrolls back to the list's own selection and leaves the inventory untouched.
      this.getVocList().scrollToIndex(this.getVocList().getSelectedIndexRaw());
      this.setRemoved(true);
      this.playSound(Sounds.ui_cancel);
   }

   public BaseListScreen<VocEntry> getVocList() {
      return this.vocList;
   }

   public int getAllSlot() {
      return this.allSlot;
   }

   public void setRemoved(boolean removed) {
      this.removed = removed;
   }

	@Override
	public boolean handlesKeycode(int keycode) {
		// Each raw-input callback from here on passes this listener to the matching
		// NullInputHandler method.
		return NullInputHandler.consumesKeyTyped(this, keycode);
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
	public boolean priority() {
		return NullInputHandler.allowsInput(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		return NullInputHandler.consumesKey(this, keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		return NullInputHandler.consumesKeyUp(this, keycode);
	}
}
