/*
 * Enumerates the flags used to classify a voc.
 */
package com.drasavo.endcycle.features.vocs;

public enum VocTag {
  ATTACK, HEAL, COUNTER, BUFF, DEBUFF, AREA_OFFENSE, AREA_DEFENSE, AFFECTS_ENEMY, AFFECTS_ALLY, SHOOT, SWORD, THROW, SPAWN, DISABLED, REQUIRES_ELEMENT
}
