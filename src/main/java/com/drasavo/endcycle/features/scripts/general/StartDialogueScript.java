/*
 * Starts one dialogue in init and then leaves. As in SetStateScript, its draw, layer, update and
 * sort key are passed on to NotificationHooks and EffectUtils.
 */
package com.drasavo.endcycle.features.scripts.general;

import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.DialogueHandler;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.EffectUtils;
import com.drasavo.endcycle.NotificationHooks;
import com.drasavo.endcycle.features.scripts.Script;
import com.drasavo.endcycle.utils.ID;

/**
 * Starts a dialogue on the screen, through the screen's dialogue handler (added if the screen has
 * none).
 */
public class StartDialogueScript implements Script {

    public ID dialogue;

    @Override
    public void init(BaseScreen screen) {
        // An existing handler is reused, so this path never adds a second one to a screen that has
        // one.
        DialogueHandler handler = screen.findObject(DialogueHandler.class);
        if (handler == null) {
            // The object returned by addObject is the one used, so the dialogue goes to the
            // handler that was added.
            handler = screen.addObject(new DialogueHandler());
        }
        // The dialogue ID is passed on unchanged; this code does not check it for null.
        handler.showDialogue(dialogue);
    }

    /**
     * The work is done in init, so the script leaves its screen at once.
     */
    @Override
    public boolean remove() {
        return true;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        NotificationHooks.draw(this, batch, x, y);
    }

    @Override
    public byte getLayer() {
        return NotificationHooks.getLayer(this);
    }

    @Override
    public void update(float delta) {
        EffectUtils.apply(this, delta);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }
}
