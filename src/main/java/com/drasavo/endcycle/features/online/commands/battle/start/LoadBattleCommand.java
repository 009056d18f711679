/*
 * Carries two flags and three IDs; the all-args constructor takes them as active, background,
 * field, music, run.
 */
package com.drasavo.endcycle.features.online.commands.battle.start;

import com.drasavo.endcycle.utils.ID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LoadBattleCommand {

    public boolean active;
    public ID background, field, music;
    public boolean run;

}
