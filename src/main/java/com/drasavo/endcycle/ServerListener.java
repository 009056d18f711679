/*
 * Handles list callbacks for a result screen. Selection opens the owner's player menu for the
 * chosen entry, and press, special, navigate and confirm events are passed to ListHandler along
 * with this listener.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;

public final class ServerListener implements SlotCollection
{
    private final ResultScreen owner;

    public ServerListener(ResultScreen owner)
    {

        this.owner = owner;
    }

    @Override
    public final void onSelect(int index, Object item)
    {
        // Assumes each list item is a ServerPlayer; any other item type throws a
        // ClassCastException.
        this.owner.showPlayerMenu(index, (ServerPlayer) item);
    }

    @Override
    public void onPress(int index, Object item, float x, float y)
    {
        ListHandler.onPress(this, index, item, x, y);
    }

    @Override
    public boolean onSpecial()
    {
        return ListHandler.onSpecial(this);
    }

    @Override
    public void onNavigate(int index)
    {
        ListHandler.onNavigate(this, index);
    }

    @Override
    public void onConfirm(int index, Object item)
    {
        ListHandler.onConfirm(this, index, item);
    }
}
