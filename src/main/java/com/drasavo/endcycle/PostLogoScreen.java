/*
 * Runs the main menu's two states. The start layer appears until openMenu shows the button column
 * and panel, and closeMenu brings the start layer back. The focused button is tracked from the
 * menu every frame, and setFocus swaps its preview, which is shown, resized, updated and drawn
 * only for that button. Switching to a mode and back goes through hide and show, which restore the
 * listener and the preview.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The main menu that the splash screens lead to. It opens with the "press start" layer;
 * continuing shows a column of mode buttons, the focused one centred, beside a panel with its
 * title, subtitle and live preview. A button opens its mode screen, which returns here. Cancel
 * goes back to "press start", where cancel asks whether to exit; exiting thanks the player.
 */
public class PostLogoScreen extends BaseScreen {
    /**
     * Vertical space between neighbouring buttons.
     */
    public static final float GAP = 4;
    /**
     * Space kept between the screen edge, the buttons and the preview.
     */
    public static final float MARGIN = 10;

    public final LayoutContainer panel = new LayoutContainer();
    public final Layout menu = new Layout(panel);
    public final List<MessageButton> buttons = new ArrayList<>();
    /**
     * Non-null only while the start layer is shown, and null again after openMenu.
     */
    public StartScreen startScreen;
    /**
     * Remembered across closeMenu so reopening the menu returns to the same button.
     */
    public MessageButton focused;
    public boolean menuOpen;

    public PostLogoScreen() {
        // Each button has a title, a subtitle, a preview that may be null, and the action that
        // opens its mode. Null previews draw only the subtitle.
        addButton("Campaign", "Play the campaigns", new CharacterCarousel(false), () -> open(new MenuScreen(this)));
        // The local multiplayer screen is told to return to this screen when it ends.
        addButton("Local Multiplayer", "Voxel Match and Noise Challenge", new BattleRosterScreen(), () -> { LocalMultiplayerScreen versus = new LocalMultiplayerScreen(); versus.setNextScreen(this); open(versus); });
        addButton("Online Multiplayer", "Quick Match and lobbies", new BattleShowcaseScreen(), () -> open(new OnlineMenuScreen(this)));
        addButton("Onslaught", "Waves from a starting seed", new CharacterCarousel(true), () -> openFull(() -> new OnslaughtScreen(this)));
        addButton("BattleCycle", "Difficulty, co-op and seed", new CharacterCarousel(true), () -> open(new BattleCycleScreen(this)));
        addButton("Inventory", "VOCs, packs and the shop", new VocBackground(), () -> open(new VocMenuScreen(this)));
        addButton("EndCyclopedia", "The entries you found", new AffinitySlideshow(), () -> open(new EndCyclopediaScreen()));
        addButton("Replays", "Auto and saved replays", null, () -> openFull(() -> new ReplayScreen(this)));
        addButton("Tutorials + Tips", "Learn to battle", null, () -> open(new HelpScreen(this)));
        addButton("Mods", "Browse and install mods", null, () -> openFull(ModsScreen::new));
        addButton("Settings", "Sound, input and video", null, () -> open(new SettingsScreen()));
        addButton("Credits", "The people who made the game", null, () -> open(new CreditsBattleScreen()));
        panel.setHidden(true);
        addObject(panel);
        addObject(menu);
    }

    public void addButton(String title, String subtitle, BattleView preview, Runnable action) {
        // addChild returns the button, so it is added to the panel and the list together.
        buttons.add(panel.addChild(new MessageButton(title, subtitle, preview, action)));
    }

    public void open(BaseScreen mode) {
        switchTo(mode, FadeType.FADE_TO_BLACK);
    }

    /**
     * Opens a mode of the full version; while the game is restricted, offers the full version instead, as a
     * locked campaign does.
     */
    public void openFull(Supplier<BaseScreen> mode) {
        // While restricted, a purchase dialog opens instead and the mode screen is never built.
        if (ScreenUtils.isRestricted()) {
            addObject(new BuyFullDialog(false));
        } else {
            open(mode.get());
        }
    }

    /**
     * Before it shows for the first time, and whenever it is returned to: "press start" until the
     * menu has been opened.
     */
    @Override
    public void onDispose() {
        // This check stops a second start layer from being added, for example when onDispose runs
        // twice before openMenu.
        if (!menuOpen && startScreen == null) {
            startScreen = addObject(new StartScreen(this::openMenu));
            // The start layer registers its buttons on this screen.
            startScreen.registerButtons(this);
        }
    }

    /**
     * Continues from "press start" to the menu.
     */
    public void openMenu() {
        removeObject(startScreen);
        startScreen = null;
        menuOpen = true;
        panel.setHidden(false);
        menu.activate();
        // Focuses the last focused button, or the first one the first time.
        menu.setFocus(focused != null ? focused : buttons.get(0));
    }

    /**
     * Back from the menu to "press start".
     */
    public void closeMenu() {
        // Hides the current preview and clears the focus before the panel is hidden.
        setFocus(null);
        menuOpen = false;
        panel.setHidden(true);
        menu.deactivate();
        // Adds the start layer back, because menuOpen is now false.
        onDispose();
    }

    /**
     * Exiting the game from "press start".
     */
    @Override
    public void goBack() {
        // Leaves for the thank-you screen with a fade to black.
        switchTo(new ThankYouScreen(), FadeType.FADE_TO_BLACK);
    }

    @Override
    public void show() {
        super.show();
        // Input comes back to this screen each time it is shown again, for example after a mode
        // screen returns.
        InputManager.activateListener(this);
        // The menu and preview are restored only if the menu was open when the screen was left.
        if (menuOpen) {
            menu.activate();
            if (focused != null && focused.getTarget() != null) {
                focused.getTarget().show(this);
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        InputManager.removeActiveListener(this);
        // The preview is hidden together with the screen, whether or not the menu is open.
        if (focused != null && focused.getTarget() != null) {
            focused.getTarget().hide(this);
        }
    }

    /**
     * Follows the menu's focus: the preview of the newly focused mode replaces the old one.
     */
    public void setFocus(MessageButton button) {
        // The old preview is hidden before focused changes, and the new one is shown and sized to
        // the preview area.
        if (focused != null && focused.getTarget() != null) {
            focused.getTarget().hide(this);
        }
        focused = button;
        if (focused != null && focused.getTarget() != null) {
            focused.getTarget().show(this);
            focused.getTarget().resize(getPreviewWidth(), getPreviewHeight());
        }
        // The column moves so the new focus is centred.
        layoutButtons();
    }

    @Override
    public void onUpdate(float delta) {
        // Follows focus changes made by menu navigation, checked each frame. Non-button focus is
        // ignored.
        if (menuOpen && menu.getFocus() != focused && menu.getFocus() instanceof MessageButton) {
            setFocus((MessageButton) menu.getFocus());
        }
        // The preview animates only while this screen is current.
        if (isCurrent() && focused != null && focused.getTarget() != null) {
            focused.getTarget().update(delta);
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        super.resize(orientation, width, height);
        layoutButtons();
        if (focused != null && focused.getTarget() != null) {
            focused.getTarget().resize(getPreviewWidth(), getPreviewHeight());
        }
    }

    /**
     * One column, the focused button centred on it: left of the panel in landscape, below it in
     * portrait.
     */
    public void layoutButtons() {
        // In portrait the column is centred horizontally, so a width of 400 and a button WIDTH of
        // 100 give x = 150. In landscape it sits at MARGIN.
        float x = ScreenMetrics.isPortrait() ? (ScreenMetrics.getWidth() - MessageButton.WIDTH) * 0.5f : MARGIN;
        float centerY = ScreenMetrics.isPortrait() ? ScreenMetrics.getHeight() * 0.3f : ScreenMetrics.getHeight() * 0.5f;
        // indexOf gives -1 when nothing is focused, so the first button is centred.
        int focusIndex = Math.max(0, buttons.indexOf(focused));
        for (int i = 0; i < buttons.size(); i++) {
            MessageButton button = buttons.get(i);
            button.setLocalX(x);
            // Each button is offset by its distance from the focused one, in steps of HEIGHT +
            // GAP. With a HEIGHT of 30 and a GAP of 4, the button after the focused one sits 34
            // lower in local Y.
            button.setLocalY(centerY - MessageButton.HEIGHT * 0.5f - (i - focusIndex) * (MessageButton.HEIGHT + GAP));
        }
    }

    public float getPreviewX() {
        // In landscape the preview starts after the button column plus MARGIN on both sides.
        return ScreenMetrics.isPortrait() ? MARGIN : MARGIN * 2 + MessageButton.WIDTH;
    }

    public float getPreviewY() {
        // In portrait the preview takes the area from 55% of the height upward. In landscape it
        // starts 30 units from the bottom.
        return ScreenMetrics.isPortrait() ? ScreenMetrics.getHeight() * 0.55f : MARGIN + 20;
    }

    public float getPreviewWidth() {
        // The width and height run to MARGIN before the far screen edges.
        return ScreenMetrics.getWidth() - getPreviewX() - MARGIN;
    }

    public float getPreviewHeight() {
        return ScreenMetrics.getHeight() - getPreviewY() - MARGIN;
    }

    /**
     * The focused mode's preview, with its subtitle below it, under the buttons; only while this
     * screen is current, as the preview is hidden with it.
     */
    @Override
    public void drawObjects(DrawBatch batch, float offsetX, float offsetY) {
        // Nothing is drawn while the start layer is up, with no focus, or while another screen is
        // current.
        if (menuOpen && focused != null && isCurrent()) {
            float x = getPreviewX() + offsetX;
            float y = getPreviewY() + offsetY;
            if (focused.getTarget() != null) {
                focused.getTarget().draw(batch, x, y, getPreviewWidth(), getPreviewHeight());
            }
            // The subtitle is centred under the preview area, 10 units below it, and drawn even
            // when the button has no preview.
            FontDraw.lookup(batch).setPosition(x + getPreviewWidth() * 0.5f, y - 10).setRange(0, 0)
                    .setFont(Fonts.FONT_WHITED).draw(focused.getSubtitle());
        }
        // Drawn after the preview, so the buttons and the start layer appear on top of it.
        super.drawObjects(batch, offsetX, offsetY);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Cancel is taken here only while the menu is open. Otherwise false is returned and this
        // method does not handle it.
        if (menuOpen && event.isPressed() && event.matchesKey(KeyCode.MENU_CANCEL)) {
            closeMenu();
            return true;
        }
        return false;
    }
}
