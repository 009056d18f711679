/*
 * Three-choice dialog after settings changes. "Yes" applies and saves the current settings. "No /
 * Revert" reloads the saved settings, reloads every input source, and then applies and saves
 * those. "Cancel" changes nothing. Closing the dialog runs onClosed unless Cancel was chosen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.settings.SettingsModel;

public class SaveSettingsDialog extends OptionMenu2
{
    public SettingsModel settings;
    public Runnable      onClosed;

    public SaveSettingsDialog(SettingsModel settings, Runnable onClosed)
    {
        this.settings = settings;
        this.onClosed = onClosed;
        setCaption("Save settings?");
        setLabels(new String[]{"Yes", "No / Revert", "Cancel"});
    }

    @Override
    public void onSelect(int i)
    {
        switch(i)
        {
            case 0: // apply
                break;
            case 1: // revert
                settings = GameSettings.instance.loadSaved();
                for(InputSource inputSource : GameSettings.instance.getInputSources())
                    inputSource.load();
                break;
            case 2: // cancel
                return;
        }

        // Only cases 0 and 1 reach this point; cancel returns earlier.
        GameSettings.instance.apply(settings);
        GameSettings.instance.save(settings);
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // Uses the last selection, so cancelling leaves the caller's flow without running
        // onClosed.
        if(getSelectedIndex() != 2) onClosed.run();
    }
}
