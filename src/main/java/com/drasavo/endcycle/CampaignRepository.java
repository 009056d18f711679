/*
 * Static access point for campaign data loaded from a JSON path; every lookup goes through one
 * shared DataStore created when the class loads.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class CampaignRepository {

    public static DataStore<CampaignData> campaignLoader;
    public static final String PATH = "data/campaign.json";

    static {
        // Built in the static initializer, so the store exists before any static method runs.
        campaignLoader = new DataStore<>(PATH, CampaignData.class);
    }

    public static List<CampaignData> getCampaigns() {
        return campaignLoader.getAll();
    }

    public static void reloadCampaigns() {
        campaignLoader.reload();
    }

    public static CampaignData findCampaign(ID name) {
        // Searches the currently loaded list, so results follow the latest reloadCampaigns call.
        return ID.findObject(campaignLoader.getAll(), name);
    }

}
