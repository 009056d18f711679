/*
 * Four result codes that an authentication response can carry.
 */
package com.drasavo.endcycle.features.online.commands.authentication;

public enum AuthenticationResponseMessage {
    OK,
    BAD_LOGIN,
    CHEATER,
    VERSION_MISMATCH
}
