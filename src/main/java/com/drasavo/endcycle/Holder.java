/*
 * Exposes a syntax number, whether fields have presence, and a default ServiceSession.
 */
package com.drasavo.endcycle;

public interface Holder {
    int getSyntax();

    boolean hasFieldPresence();

    ServiceSession getDefaultInstance();
}
