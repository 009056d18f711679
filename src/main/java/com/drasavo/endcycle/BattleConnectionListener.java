/*
 * Tracks the current role from role-switch events and sends a message over TCP on each voc use.
 * The message carries that role, the slot and the attack key of that slot.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerUseAttackMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Hears the battle events of the local player's entry and tells the server which voc it used: the
 * role the entry last switched to, the slot and the attack key of that slot.
 */
public class BattleConnectionListener implements EventHandler {

    public final ConnectionHandler connection;
    /**
     * 0 until the first role switch, and the latest role after that.
     */
    public int roleIndex;

    public BattleConnectionListener(ConnectionHandler connection) {
        this.connection = connection;
    }

    @Override
    public void handle(GameEvent event) {
        if (event.getType() == EventType.BATTLE_ROLE_SWITCHED) {
            // The event's trigger holds the role index as an Integer.
            roleIndex = (Integer) event.getTrigger();
        } else if (event.getType() == EventType.BATTLE_VOC_USE) {
            int slot = (Integer) event.getTrigger();
            // The slot indexes ATTACK_KEYS directly, so it must lie within that array.
            connection.sendTCP(new BattlePlayerUseAttackMessage(roleIndex, slot, BattleEntry.ATTACK_KEYS[slot]));
        }
    }
}
