/*
 * Overlay that shows newly unlocked content one item at a time. init gathers new characters,
 * customizations, themes and campaigns into a queue; flashAlpha rises while the queue exists, and
 * at full value the first item starts. Each item begins with a series of quickening white flashes
 * and shakes driven by unlockTimer, then renders and waits for select or touch to advance; when
 * the queue runs out it becomes null, onFinished runs and flashAlpha falls until remove reports
 * true.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.background.Backgrounds;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.theme.MenuTheme;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.LinkedList;

public class UnlockRewardScreen extends BaseScreenObject implements InputListener {

    public BackgroundScreen background;
    /**
     * Null means nothing was found or every item has been shown; the flash-in and fade-out both
     * depend on this.
     */
    public LinkedList<Transition> pendingUnlocks;
    /**
     * Non-null while an item is on screen, including while it waits for the player to continue.
     */
    public Transition currentUnlock;
    /**
     * Non-null only during the flash phase of the current item; the item is drawn and updated only
     * once this becomes null.
     */
    public BoundedFloat unlockTimer;
    /**
     * Drives both the background tint alpha and the heading text alpha, so the whole overlay fades
     * together.
     */
    public final BoundedFloat flashAlpha = new BoundedFloat(0, 1f, 2f);
    /**
     * Alpha of the full-screen white fill that makes each flash.
     */
    public final BoundedFloat fadeAlpha = new BoundedFloat(0, 1f, 3f);
    public Runnable onFinished;
    /**
     * Set only from the affinity check; affinity unlocks are not queued but lead to an
     * EntryUnlockNotice when this object is disposed.
     */
    public boolean hasNewUnlocks;

    public UnlockRewardScreen() {
        background = new BackgroundScreen(Backgrounds.Energy.get(), false) {
            @Override
            public Color computeTint() {
                Color color = super.computeTint();
                // Scaling the tint by flashAlpha lets the background fade in and out with the rest
                // of the overlay.
                color.a *= flashAlpha.getVal();
                return color;
            }
        };
    }

    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public boolean addButtonTips(ButtonTips tips) {
        // The continue hint appears only once the current item is done, matching when onSelect
        // accepts input.
        if (currentUnlock != null && currentUnlock.isDone()) {
            tips.addTip(KeyCode.MENU_SELECT, KeyMessages.Tips_Continue);
        }
        return true;
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
        InputManager.removeActiveListener(this);
        if (hasNewUnlocks) {
            getScreen().addObject(new EntryUnlockNotice());
        }
    }

    @Override
    public void draw(DrawBatch batch, float posX, float posY) {
        this.background.draw(batch, posX, posY);
        float alpha = flashAlpha.getVal();
        // The item stays hidden during the flash phase and appears once unlockTimer has been
        // cleared.
        if (this.currentUnlock != null && unlockTimer == null) {
            this.currentUnlock.render(batch, posX, posY, alpha);
        }
        FontDraw
                .lookup(batch)
                .at(posX + ScreenUtils.getWidth() * 0.5f, posY + ScreenUtils.getHeight() * 0.95f)
                .align(0, 1)
                .font(Fonts.FONT_THICK_WHITED)
                .alpha(alpha)
                .drawText("YOU UNLOCKED:");

        if (fadeAlpha.getVal() > 0) {
            // Drawn last so the white flash covers everything else on this overlay.
            batch.fill(1, 1, 1, fadeAlpha.getVal());
        }
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        InputManager.activateListener(this);
        pendingUnlocks = new LinkedList<>();
        PlayerProgress progress = Globals.getProgress();

        // Queue order is characters, then customizations, then themes, then campaigns.
        for (BattleEntityData unlock : progress.checkNewCharacters()) {
            pendingUnlocks.add(new EntityNameLabel(unlock));
        }

        for (BattleEntityData unlock : progress.checkNewCustomizations()) {
            pendingUnlocks.add(new CustomizationLabel(unlock));
        }

        for (MenuTheme unlock : progress.checkNewThemes()) {
            pendingUnlocks.add(new MenuThemeNotice(unlock));
        }

        for (CampaignData campaignData : progress.checkNewCampaigns()) {
            pendingUnlocks.add(new CampaignInfoCard(campaignData));
        }

        hasNewUnlocks = progress.checkNewAffinities();

        // With nothing queued the list is set to null, so flashAlpha never rises and the overlay
        // is removable at once; progress is saved only when at least one item was queued.
        if (pendingUnlocks.isEmpty()) {
            pendingUnlocks = null;
        } else {
            progress.save();
        }
    }

    @Override
    public boolean remove() {
        // Removal waits for the queue to be used up and the fade-out to finish.
        return pendingUnlocks == null && flashAlpha.atMin();
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        this.background.resize(orientation, width, height);
        if (this.currentUnlock != null) {
            this.currentUnlock.resize(width, height);
            if (pendingUnlocks != null) {
                for (Transition transition : pendingUnlocks) {
                    transition.resize(width, height);
                }
            }
        }
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if (event.matchesKey(KeyCode.MENU_SELECT)) {
            onSelect();
        }
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        if (event.isReleased() && event.isInside()) {
            onSelect();
        }
        return true;
    }

    @Override
    public void update(float delta) {
        // flashAlpha moves up while the queue exists and down after it is cleared.
        this.flashAlpha.move(pendingUnlocks != null, delta);
        // The first item starts without input, once the overlay has fully faded in.
        if (this.flashAlpha.atMax() && pendingUnlocks != null && currentUnlock == null) {
            showNextUnlock();
        }
        this.fadeAlpha.decrease(delta);
        this.background.update(delta);
        if (this.currentUnlock != null) {
            if (unlockTimer != null) {
                // Each time the timer's increase reports false, one flash step is applied and the
                // timer restarts.
                if (!unlockTimer.increase(delta)) {
                    applyUnlockStep();
                }
            } else {
                this.currentUnlock.update(delta);
            }
        }
    }

    public void applyUnlockStep() {
        this.unlockTimer.toMin();
        // fadeSpeed is worked out from the timer's max before it shrinks; a max of 0.2 gives 1 /
        // 0.2 + 0.5 = 5.5, and a shake of 0.5 / 5.5, about 0.09 seconds.
        float fadeSpeed = 1 / this.unlockTimer.getMax() + 0.5f;
        // Shrinking the max by 0.8 each step makes the flashes come faster; from 0.2 it goes 0.16,
        // 0.128, 0.1024, 0.08192 and then 0.0655, which ends the phase below 0.08.
        this.unlockTimer.setMax(this.unlockTimer.getMax() * 0.8f);
        if (this.unlockTimer.getMax() < 0.08f) {
            this.unlockTimer = null;
            // The last step gives a full white flash with a slow fade at speed 1 and a 0.5-second
            // shake, and clearing the timer lets the item render.
            this.fadeAlpha.toMax();
            fadeSpeed = 1;
            playSound(Sounds.ui_unlocked);
        } else {
            playSound(Sounds.ui_unlock_flash);
            // Earlier steps flash at only 30 percent of full white.
            this.fadeAlpha.setVal(this.fadeAlpha.getMax() * 0.3f);
        }
        this.fadeAlpha.setSpeed(fadeSpeed);
        this.getScreen().shake(1, 1, 0.5f / fadeSpeed);
    }

    public void onSelect() {
        // Input starts the next item only when none is showing or the current one is done, so the
        // flash phase cannot be skipped.
        if (pendingUnlocks != null && (currentUnlock == null || currentUnlock.isDone())) {
            showNextUnlock();
            playSound(Sounds.ui_select);
        }
    }

    public void showNextUnlock() {
        if (pendingUnlocks != null) {
            if (pendingUnlocks.isEmpty()) {
                // Clearing the queue starts the fade-out in update and makes remove eventually
                // return true.
                pendingUnlocks = null;
                if (onFinished != null) {
                    onFinished.run();
                }
            } else {
                currentUnlock = pendingUnlocks.remove();
                currentUnlock.start(getScreen());
                // Each item gets a new timer, so every item starts its flashes from the same slow
                // pace.
                unlockTimer = new BoundedFloat(0.2f);
                // The first flash is applied at once instead of waiting one timer period.
                applyUnlockStep();
            }
        }
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public boolean handlesKeycode(int keycode) {
        return NullInputHandler.consumesKeyTyped(this, keycode);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public byte getLayer() {
        return 15;
    }

    @Override
    public boolean keyDown(int keycode) {
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

}
