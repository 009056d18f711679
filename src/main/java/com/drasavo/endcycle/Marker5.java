/*
 * Declares no members, so implementing it only adds this type.
 */
package com.drasavo.endcycle;

public interface Marker5 {



}
