/*
 * Fills a spectator stand with placeholder players and makes one of them emote at a fixed interval
 * while the battle advances.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.EmotupAction;
import com.drasavo.endcycle.PlayerTrack;
import com.drasavo.endcycle.RandomUtils;
import com.drasavo.endcycle.SpectatorStand;
import com.drasavo.endcycle.engine.objects.visuals.EmotupType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class CreateAudienceScript extends BattleScript {


    /**
     * spectatorAmount sets how many placeholder players join; cheerTimer is the number of seconds
     * between random emotes and the cheer counter's upper bound.
     */
    public int spectatorAmount;
    public float cheerTimer;
    public transient SpectatorStand audience;
    public transient BoundedFloat cheer;
    public transient List<PlayerID> spectators;


    /**
     * Unknown IDs are ignored; a found seat toggles its bounce, and it gets an emote only when a
     * type is given.
     */
    public void emotupSpectator(PlayerID ID, EmotupType emotupType) {
        PlayerTrack playerTrack = audience.findSeat(ID);
        if (playerTrack != null) {
            playerTrack.toggleBounce();
            if (emotupType != null) {
                playerTrack.addItem(new EmotupAction(emotupType, 0, 2));
            }
        }
    }

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);

        audience = new SpectatorStand();
        audience.setSpectators(true);

        cheer = new BoundedFloat(0, cheerTimer);

        spectators = new ArrayList<>();
        for (int i = 0; i < spectatorAmount; i++) {
            // IDs are the strings "0" to spectatorAmount - 1, so an amount of 3 gives "0", "1" and
            // "2".
            PlayerID ID = new PlayerID(null, Integer.toString(i));
            spectators.add(ID);
            audience.addPlayer(ID);
        }

        battle.addObject(audience, true);

    }

    @Override
    public void update(float delta) {
        // Cheers only tick while the battle advances; once the bound is reached it resets and one
        // random spectator emotes.
        if (!getBattle().isBattleNotAdvancing() && !cheer.increase(delta)) {
            // Example: cheerTimer 2 at 60 frames per second fires one emote about every 120
            // advancing frames.
            cheer.toMin();
            emotupSpectator(RandomUtils.randomItem(spectators), RandomUtils.randomElement(EmotupType.values()));
        }
    }

    /**
     * Never removed, so the stand keeps cheering for the rest of the battle.
     */
    @Override
    public boolean remove() {
        return false;
    }
}
