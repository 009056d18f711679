/*
 * Identifies a player by account type plus id; both fields take part in the generated equality and
 * hashing.
 */
package com.drasavo.endcycle.features.online.base.servers;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlayerID {

    public AccountType type;
    public String id;

}
