/*
 * Lombok-generated data holder pairing a campaign ID with a time value and a perfect flag.
 */
package com.drasavo.endcycle.player.progress.unlock;

import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
public class CampaignCondition {
    public ID campaign;
    public double time;
    public boolean perfect;
}
