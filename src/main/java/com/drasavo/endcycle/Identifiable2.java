/*
 * Contract for types exposing an ID through getId.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.ID;

public interface Identifiable2 {
    ID getId();
}
