/*
 * Renders its own cells: it sets itself as the item renderer, so retry draws each cell from the
 * lobby's slot list. Each cell has a left label with the slot number and the holder, and a right
 * label with the side or the ready state.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * The slots of a lobby, one cell each: who holds the slot (a player, a CPU and its level, or
 * nobody), the slot's side, and whether its player is ready. The local player's slot is
 * highlighted.
 */
public class LobbySlotsPanel extends BaseListScreen<LobbySlot> implements RequestQueue<LobbySlot> {

    public final Lobby lobby;

    public LobbySlotsPanel(Lobby lobby) {
        super("Slots", lobby.getSlots(), null);
        this.lobby = lobby;
        setItemRenderer(this);
    }

    @Override
    public void retry(RenderContext<LobbySlot> cell) {
        LobbySlot slot = cell.getItem();
        // The left-aligned label is nudged 2 pixels right; the right label mirrors this with -2.
        LabelBuilder params = submit(cell, -1, 0).translateX(2);
        // The selected slot's highlight takes precedence over the grey of an empty slot.
        if (slot == lobby.getSelectedSlot()) {
            params.setTint(Colors.highlight);
        } else if (slot.getPlayer() == null && slot.getCpuLevel() == 0) {
            params.setTint(Color.GRAY);
        }
        String holder = slot.getPlayer() != null ? slot.getPlayer().getUsername()
                : slot.getCpuLevel() > 0 ? "CPU Lv" + slot.getCpuLevel() : "Empty";
        if (slot.getPlayer() != null && slot.getPlayer() == lobby.getHost()) {
            holder += " (Host)";
        }
        // Numbering starts at 1, so the cell at index 0 reads "1: " followed by the holder.
        params.draw((cell.getIndex() + 1) + ": " + holder);

        LabelBuilder side = submit(cell, 1, 0).translateX(-2).setFont(Fonts.FONT_TINY_WHITED);
        side.setTint(slot.getParty() == Party.ENEMY ? Color.SCARLET : slot.getParty() == Party.FRIENDLY ? Color.SKY : Color.LIGHT_GRAY);
        // READY replaces the side name once the slot is ready. A slot with no party shows an empty
        // label, tinted light grey.
        side.draw(slot.isReady() ? "READY" : slot.getParty() == null ? "" : slot.getParty().name());
    }
}
