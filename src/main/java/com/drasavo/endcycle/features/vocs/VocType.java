/*
 * Enumerates the four kinds a voc can be.
 */
package com.drasavo.endcycle.features.vocs;

public enum VocType {
   PROJECTILE, DAMAGE, CAST, SPAWN
}
