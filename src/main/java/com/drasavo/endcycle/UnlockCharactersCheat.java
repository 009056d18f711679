/*
 * An option that, when enabled, adds the ID of each visible registered character to the player's
 * unlocked list, saves progress and shows a confirmation screen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class UnlockCharactersCheat extends CheatAwareOption {
   public UnlockCharactersCheat(SettingsModel settings, SettingsManager sm) {
      super(settings, sm, OptionMessages.Cheats_Unlock_Characters, null);
   }

   @Override
   public void onCheatEnabled() {
      List<ID> unlocked = Globals.getProgress().getUnlockedCharacterIDs();
      for (BattleEntityData data : BattleEntityRegistry.getAll()) {
         // Characters that are not visible are left locked.
         if (!data.isVisible()) {
            continue;
         }
         // The contains check keeps IDs from being added twice, so enabling the cheat again adds
         // nothing new.
         if (!unlocked.contains(data.getId())) {
            unlocked.add(data.getId());
         }
      }
      Globals.getProgress().save();
      this.getParentScreen().addObject(new MenuScreen2(OptionMessages.Cheats_Unlock_Characters_Message));
   }
}
