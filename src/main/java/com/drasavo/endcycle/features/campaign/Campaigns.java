/*
 * Maps fixed enum constants to IDs built from two longs, and get() looks up the matching campaign
 * in CampaignRepository on every call.
 */
package com.drasavo.endcycle.features.campaign;

import com.drasavo.endcycle.CampaignRepository;
import com.drasavo.endcycle.utils.ID;

public enum Campaigns {

    /**
     * Ordinal 0 here pairs with ID (0, 1), so ordinals don't match IDs.
     */
    The_Path_Home(new ID(0L, 1L)),

    Sparks_Battle(new ID(0L, 0L)),

    Azure_Ambitions(new ID(0L, 2L)),

    Leader_of_Azure_Shield(new ID(0L, 3L)),

    Break_The_Servers(new ID(0L, 4L));

    public final ID id;

    Campaigns(ID id) {
        this.id = id;
    }

    public CampaignData get() {
        return CampaignRepository.findCampaign(id);
    }

    public ID getId() {
        return id;
    }
}
