package com.drasavo.endcycle;

import com.drasavo.endcycle.features.lobby.LobbySlot;

/**
 * {@link SlotCollection} based off a lobby screen
 */
public final class LobbySlotAdapter implements SlotCollection {

	private final ResultScreen lobby;

	public LobbySlotAdapter(ResultScreen lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void setSlot(int i, Object slotRaw) {
		// Expects a LobbySlot; any other object type throws ClassCastException here.
		LobbySlot slot = (LobbySlot) slotRaw;

		lobby.updateSlot(i, slot);
	}

	@Override
	public void animateSlot(int i, Object slot, float width, float height) {
		SlotCollectionDefaults.animateSlot(this, i, slot, width, height);
	}

	@Override
	public boolean isReady() {
		return SlotCollectionDefaults.isReady(this);
	}

	@Override
	public void clearSlot(int i) {
		SlotCollectionDefaults.clearSlot(this, i);
	}

	@Override
	public void insertSlot(int i, Object slot) {
		SlotCollectionDefaults.insertSlot(this, i, slot);
	}

}
