/*
 * Notifies a campaign battle that its campaign is starting as soon as the script starts; other
 * battles are left untouched.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.CampaignBattle;

public class CampaignStartBattleScript extends BattleScript {

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        if (battle instanceof CampaignBattle) {
            ((CampaignBattle) battle).onCampaignStart();
        }
    }
}
