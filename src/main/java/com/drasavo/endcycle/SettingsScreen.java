package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class SettingsScreen extends MenuScreen3 {
    public ScreenContext settingsPanel;
    public SettingsOverlay settingsOverlay;

    public final SettingsModel model;

    public SettingsScreen() {
        super("Settings", Color.GRAY);

        setFadeType(FadeType.FADE_TO_NEXT);

        // Edits go to this copy; on cancel, hasChanges compares it against the current settings.
        model = GameSettings.instance.getCurrent().copy();
    }

    @Override
    public void clearPanel(LayoutContainer layer) {
        layer.setLayer((byte) 5);

        settingsPanel = new ScreenContext(getCloseButton(), model, GameSettings.instance.getMetrics());
        layer.addChild(settingsPanel);
        layer.setPinned(settingsPanel);

        settingsOverlay = new SettingsOverlay(settingsPanel);
        layer.addChild(settingsOverlay);

        ActorBuilder.wrap(settingsOverlay).attachBelow(settingsPanel, 0);
    }

    @Override
    public void onCancel() {
        // Cancel is ignored while the panel animates.
        if (settingsPanel.animating) return;
        // In a sub-menu, cancel goes up one level instead of leaving.
        if (settingsPanel.goBackIfPossible()) return;

        // Closes at once only when the copy has no changes and loadSettings returns false.
        // Otherwise the dialog is shown, with close passed along to run later.
        if (!GameSettings.instance.hasChanges(model) && !GameSettings.instance.loadSettings()) {
            close();
        } else {
            addObject(new SaveSettingsDialog(model, this::close));
            playSound(Sounds.ui_cancel);
        }

    }

    /**
     * Leaves the screen; the button bindings changed in the binding menus (applied at once) are
     * saved, or after a revert saved as reloaded.
     */
    public void close() {
        for (InputSource source : GameSettings.instance.getInputSources()) {
            source.save();
        }
        super.goBack();
    }
}
