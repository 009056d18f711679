package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;

/**
 * Passes slot inserts on to the result screen's player slots; all other list operations go to
 * ListHandler.
 */
public final class ServerListener implements SlotCollection
{
    private final ResultScreen owner;

    public ServerListener(ResultScreen owner)
    {

        this.owner = owner;
    }

    @Override
    public final void insertAt(int index, Object item)
    {
        // Items must be ServerPlayer instances; any other type throws ClassCastException.
        this.owner.setPlayerAt(index, (ServerPlayer) item);
    }

    @Override
    public void insertAnimatedAt(int index, Object item, float x, float y)
    {
        ListHandler.insertAnimatedAt(this, index, item, x, y);
    }

    @Override
    public boolean isEmpty2()
    {
        return ListHandler.isEmpty2(this);
    }

    @Override
    public void removeAt(int index)
    {
        ListHandler.removeAt(this, index);
    }

    @Override
    public void replaceAt(int index, Object item)
    {
        ListHandler.replaceAt(this, index, item);
    }
}
