/*
 * Carries only the server's version number as an int; no-args construction leaves it at zero.
 */
package com.drasavo.endcycle.features.online.commands.authentication;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor

public class IncorrectGameVersionMessage {
    public int serverVersion;
}
