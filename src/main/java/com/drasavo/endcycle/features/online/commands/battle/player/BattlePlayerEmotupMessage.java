/*
 * Pairs an EmotupType with a player named by a String.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import com.drasavo.endcycle.engine.objects.visuals.EmotupType;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class BattlePlayerEmotupMessage {

    public String player;
    public EmotupType emotupType;

    /**
     * Leaves `player` null, so the setter must fill it before the receiver reads the name.
     */
    public BattlePlayerEmotupMessage(EmotupType emotupType){
        this.emotupType = emotupType;
    }
}
