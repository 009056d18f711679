/*
 * Outcome of creating a mod: OK or one of four failure cases.
 */
package com.drasavo.modding;

public enum CreateModResponse {

    OK,
    INVALID_NAME,
    INVALID_CHARS,
    NO_CONNECTION,
    UNPACKING_ERROR,

}
