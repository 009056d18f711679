/*
 * Static rule for whether a panel is banned: only the exact landing tile matches, and the listener
 * and entity are not consulted.
 */
package com.drasavo.endcycle;

/**
 * The plain behaviour of {@link Grenade.Listener2#isBannedPanel}: a thrown object bans only the
 * panel it lands on.
 */
public final class PanelRules {

    private PanelRules() {
    }

    public static boolean isBanned(Grenade.Listener2 self, BattleEntity user, int tileX, int tileY, int panelX, int panelY) {
        return tileX == panelX && tileY == panelY;
    }
}
