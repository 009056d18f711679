/*
 * Abstract base for battle entities that extends ParcelableBase and adds no members.
 */
package com.drasavo.endcycle;

public abstract class BaseBattleEntity extends ParcelableBase {

}
