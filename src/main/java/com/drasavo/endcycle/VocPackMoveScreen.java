/*
 * Picks where a Voc from a role-pack slot should go. Left and right keys or a touch choose the
 * target pack among the owner's pack-menu buttons, while vertical keys are ignored and the
 * selected index stays at the Voc's slot. Confirming removes the Voc when the target pack and slot
 * equal the source, and moves it otherwise, each with its own sound. The button tips show the same
 * choice.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.player.VocInventory;

import java.util.List;

public class VocPackMoveScreen extends VocSelectMenu {

	public final BaseListScreen<VocEntry> slot;
	public final List<VocPackButton> slots;

	public VocPackMoveScreen(VocsPanel owner, VocPackButton source, int sourceSlot) {
		super(owner, source, sourceSlot);
		this.slot = source;
		// The pack-menu buttons form the ring that left and right cycle through.
		this.slots = owner.getPackMenu().getButtons();
	}

	public VocPackMoveScreen(VocsPanel owner, VocPackButton source, VocEntry current) {
		super(owner, source, current);
		this.slot = source;
		this.slots = owner.getPackMenu().getButtons();
	}

	public int indexOfPack(RolePack pack) {
		// The index comes from the inventory's current pack list, and indexOf gives -1 for a pack
		// not in it.
		return this.inventory.getPack().indexOf(pack);
	}

	public int indexOfSlot(BaseListScreen<VocEntry> slot) {
		// Every slot passed in must be a VocPackButton, or the cast throws.
		RolePack pack = ((VocPackButton) slot).getRolePack();
		return indexOfPack(pack);
	}

	public BaseListScreen<VocEntry> getSourceSlot() {
		return this.slot;
	}

	@Override
	public void moveVertical(int yDir) {
		// ignore vertical keys
	}

	@Override
	public void confirmSelection() {
		int oldIdx = indexOfSlot(getSourceSlot());
		int oldSlot = this.getAllSlot();
		int newIdx = indexOfSlot(this.getVocList());
		int newSlot = this.getSelectedIndex();

		// Choosing the Voc's own position acts as an unset, so the Voc is removed instead of
		// moved.
		if (oldIdx == newIdx && oldSlot == newSlot) {
			VocInventory inventory = this.inventory;
			inventory.removeFromPack(inventory.getPack(), oldIdx, oldSlot);
			getScreen().playSound(Sounds.ui_vocs_voc_unset);
		} else {
			VocInventory inventory = this.inventory;
			inventory.moveVocInPack(inventory.getPack(), oldIdx, oldSlot, newIdx, newSlot);
			getScreen().playSound(Sounds.ui_select);
		}
	}

	@Override
	public boolean addButtonTips(ButtonTips ordered) {
		ordered.add(KeyCode.MENU_CANCEL, KeyMessages.Keys_Menu_Cancel);
		// Uses the same test as confirmSelection so the tip matches what the select key will do.
		if (indexOfSlot(getSourceSlot()) == indexOfSlot(this.getVocList()) && this.getAllSlot() == this.getSelectedIndex()) {
			ordered.add(KeyCode.MENU_SELECT, KeyMessages.Tips_Voc_Group_Remove);
		} else {
			ordered.add(KeyCode.MENU_SELECT, KeyMessages.Tips_Voc_Move);
		}
		return true;
	}

	@Override
	public void setSelectedIndex(int i) {
		// Ignores i, so the selection always stays at the Voc's slot and newSlot in
		// confirmSelection equals that slot.
		super.setSelectedIndex(this.voc.getSlot());
	}

	public void moveSelection(int xDir) {
		int current = slots.indexOf(this.getVocList());
		current += xDir;
		// Adding the size before the modulo keeps the index non-negative. With 4 buttons at index
		// 0 and xDir -1, -1 + 4 = 3, which wraps to the last button.
		current += slots.size();
		current %= slots.size();
		this.setVocList(this.slots.get(current));
		this.slot.getScreen().playSound(Sounds.ui_navigate);
	}

	@Override
	public boolean triggerButton(InputEvent e) {
		if (e.isPressed()) {
			if (e.matchesKey(KeyCode.MENU_RIGHT)) {
				moveSelection(1);
				return true;
			} else if (e.matchesKey(KeyCode.MENU_LEFT)) {
				moveSelection(-1);
				return true;
			}
		}
		return super.triggerButton(e);
	}

	@Override
	public boolean triggerTouch(TouchEvent e) {
		// The first button under the touch point becomes the target, and the touch is then passed
		// to the parent class as usual.
		for (int i = 0, l = this.slots.size(); i < l; i++) {
			VocPackButton button = this.slots.get(i);
			if (button.containsPoint(e.x, e.y)) {
				this.setVocList(button);
				break;
			}
		}
		return super.triggerTouch(e);
	}
}
