/*
 * Adapts a ResultScreen to SlotCollection: selection passes the index and slot to the screen, and
 * the other callbacks use ListHandler's shared handling.
 */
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
	public final void onSelect(int i, Object slotRaw) {
		// A slot that is not a LobbySlot makes this cast throw ClassCastException.
		LobbySlot slot = (LobbySlot) slotRaw;

		lobby.onSlotClicked(i, slot);
	}

	@Override
	public void onPress(int i, Object slot, float width, float height) {
		ListHandler.onPress(this, i, slot, width, height);
	}

	@Override
	public boolean onSpecial() {
		return ListHandler.onSpecial(this);
	}

	@Override
	public void onNavigate(int i) {
		ListHandler.onNavigate(this, i);
	}

	@Override
	public void onConfirm(int i, Object slot) {
		ListHandler.onConfirm(this, i, slot);
	}

}
