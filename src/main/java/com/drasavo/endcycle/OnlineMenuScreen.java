/*
 * Builds the online multiplayer menu and handles leaving it. clearPanel stacks the action buttons
 * in one column and adds a sign-in button and, on the DEV platform, a test lobby button; resize
 * then places the backButton field beside or below that column depending on screen side. Lobby and
 * match screens are added as objects to this screen, while VOCs and the test lobby switch screens.
 * Disposing applies enabled mods and, when GameModManager then reports dirty, reloads assets
 * before setting the theme color.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

public class OnlineMenuScreen extends MenuScreen3 {

    public Button quickMatchButton;

    public Button createLobbyButton;

    public Button joinLobbyButton;

    public Button vocsButton;

    public Button backButton;

    public Button extraButton;

    public final BaseScreen previousScreen;

    public OnlineMenuScreen(BaseScreen previousScreen) {
        super("Online Multiplayer", Color.PURPLE);
        this.previousScreen = previousScreen;
    }

    public void openCreateLobby() {
        addObject(new HostServerSelectScreen());
    }

    public void openJoinLobby() {
        addObject(new LobbySelectScreen());
    }

    public final void leaveOnlineSession() {
        GameServices.theme.setColor(Colors.online);
    }

    public void openQuickMatch() {
        addObject(new QuickMatchScreen());
    }

    public void openTestLobby() {
        switchTo(new TestLobbyScreen(this), FadeType.OPEN_BOX);
    }

    public void openVocs() {
        switchTo(new VocMenuScreen(this), FadeType.OPEN_BOX);
    }

    @Override
    public void clearPanel(LayoutContainer menu) {
        // Quick Match is pinned and sets the 100 by 25 size that the other stacked buttons copy,
        // each placed 5 below the one before.
        quickMatchButton = menu.addChild(new Button());
        quickMatchButton.setLabel("Quick Match");
        quickMatchButton.setAction(this::openQuickMatch).setSelectable(true);
        menu.setPinned(quickMatchButton);

        createLobbyButton = menu.addChild(new Button());
        createLobbyButton.setLabel("Create Lobby");
        createLobbyButton.setAction(this::openCreateLobby).setSelectable(true);

        joinLobbyButton = menu.addChild(new Button());
        joinLobbyButton.setLabel("Join Lobby");
        joinLobbyButton.setAction(this::openJoinLobby).setSelectable(true);

        vocsButton = menu.addChild(new Button());
        vocsButton.setLabel("VOCs");
        vocsButton.setAction(this::openVocs).setSelectable(true);

        // The backButton field holds this link message; it gets no action here and is positioned
        // in resize.
        backButton = menu.addChild(new DiscordLinkMessage());

        ActorBuilder.wrap(quickMatchButton).setWidth(100).setHeight(25);
        ActorBuilder.wrap(createLobbyButton).matchSize(quickMatchButton).attachBelow(quickMatchButton, 5);
        ActorBuilder.wrap(joinLobbyButton).matchSize(createLobbyButton).attachBelow(createLobbyButton, 5);
        ActorBuilder.wrap(vocsButton).matchSize(joinLobbyButton).attachBelow(joinLobbyButton, 5);

        // The sign-in button may be null; when present it sits 15 below VOCs, and the test lobby
        // button attaches under it instead of under VOCs.
        extraButton = ScreenUtils.instance.createSignInButton();
        if (extraButton != null) {
            menu.addChild(extraButton);
            ActorBuilder.wrap(extraButton).matchSize(vocsButton).attachBelow(vocsButton, 15);
        }

        if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV) {
            Button root = menu.addChild(new Button());
            menu.removeSelectable(root);
            root.setLabel("Test Lobby");
            root.setAction(this::openTestLobby).setSelectable(true);
            ActorBuilder.wrap(root).matchSize(vocsButton).attachBelow(extraButton == null ? vocsButton : extraButton, 5);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();

        GameModManager.applyEnabledMods();

        if (GameModManager.isDirty()) {
            // When mods are dirty, leaveOnlineSession waits for the asset reload to finish;
            // otherwise it runs at once.
            addObject(new AssetReloadScreen()).setOnFinished(this::leaveOnlineSession);
        } else {
            leaveOnlineSession();
        }
    }

    @Override
    public void goBack() {
        switchTo(previousScreen, FadeType.FADE_TO_BLACK);
    }

    @Override
    public void show() {
        super.show();
        // A new reward screen is added every time this screen is shown.
        addObject(new UnlockRewardScreen());
    }

    @Override
    public void resize(Input.Orientation orientation, int visX, int visY) {
        // Relies on clearPanel having assigned the button fields. On the left side the link
        // message leaves selection and spans the column height: with Quick Match at y 100, height
        // 25 and VOCs at y 10 it is 115 tall.
        if (ScreenUtils.isLeftSide()) {
           getPanel().removeSelectable(backButton);
           ActorBuilder.wrap(backButton).attachSide(quickMatchButton, 10).attachRight(quickMatchButton, 0).setWidth(120).setHeight(quickMatchButton.computeY() + quickMatchButton.getHeight() - vocsButton.computeY());

        } else {
            getPanel().addSelectable(backButton);
            // On the right it is selectable again and uses a fixed 120 by 100 size.
            ActorBuilder.wrap(backButton).attachFrom(quickMatchButton, 20).setWidth(120).setHeight(100);
        }

        super.resize(orientation, visX, visY);
    }
}
