/*
 * Lombok data holder grouping battle counters, onslaught scores and lists of campaign and affinity
 * requirements; the score object and both lists start as empty instances rather than null.
 */
package com.drasavo.endcycle.player.progress.unlock;

import com.drasavo.endcycle.player.progress.AffinityProgress;
import com.drasavo.endcycle.player.progress.OnslaughtScores;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UnlockCondition {
    public int battlesFought;
    public int battlesWon;
    public int battlesLost;
    public int enemiesCrushed;
    public int selfCrushed;

    public OnslaughtScores onslaughtScore = new OnslaughtScores();

    public List<CampaignCondition> campaigns = new ArrayList<>();
    public List<AffinityProgress> affinities = new ArrayList<>();
}
