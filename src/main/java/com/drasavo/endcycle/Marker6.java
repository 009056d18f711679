/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.drasavo.endcycle;

public interface Marker6 {
}
