package com.drasavo.endcycle;

/**
 * An item a battle can hand out (money, affinity, vocs, voc styles); the shop handler and the
 * rewards overlay tell the kinds apart by type.
 */
public interface Loot {
}
