/*
 * Builds a server browser from one server list, a dedicated/official checkbox and a refresh
 * button, with the button placed under the list and the checkbox to its right. Only the list
 * chosen in the constructor is created; the other field stays null. Toggling the checkbox calls
 * setDedicated, which reloads whichever list exists with the matching ServersAndLobbies filter.
 * init starts a server search and selects dedicated mode, and resize sizes the list, button and
 * checkbox before the layout is reset.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;
import com.drasavo.endcycle.screens.versus.matchmaking.menu.ServersAndLobbies;

public class ServerBrowserScreen extends LayoutContainer {

    public ServerListScreen dedicatedList;
    /**
     * Null when the constructor is given true; dedicatedList is null otherwise, so callers of
     * either getter must check.
     */
    public ServerListMenu undedicatedList;
    /**
     * Points to whichever of the two lists was created, so the layout and resize code work without
     * knowing which one it is.
     */
    public BaseListScreen<?> serverList;

    public CheckboxMenuElement dedicatedToggle;

    public Button refreshButton;

    public ServerBrowserScreen(boolean defaultDedicated) {
        if(defaultDedicated) {
            dedicatedList = new ServerListScreen();
            serverList = dedicatedList;
        }else {
            undedicatedList = new ServerListMenu();
            serverList = undedicatedList;
        }
        addChild(serverList);

        dedicatedToggle = new CheckboxMenuElement();
        dedicatedToggle.setLabel("Official?");
        dedicatedToggle.setChangeListener(this::setDedicated);
        addChild(dedicatedToggle);

        refreshButton = new Button("Refresh");
        // Each press starts a new ServerFinder.findAll search; the button is enabled at once.
        refreshButton.setAction(ServerFinder::findAll).setEnabled(true);
        addChild(refreshButton);

        serverList.setPadding(20.0F);

        ActorBuilder.wrap(refreshButton).attachBelow(serverList, 0.0F);
        ActorBuilder.wrap(dedicatedToggle).rightOf(refreshButton, 0.0F);
    }

    public BaseListScreen<?> getList() {
        return serverList;
    }

    public ServerListMenu getUndedicatedList() {
        return undedicatedList;
    }

    public ServerListScreen getDedicatedList() {
        return dedicatedList;
    }

    public void setDedicated(boolean mode) {
        dedicatedToggle.setChecked(mode);

        // Exactly one list is non-null, so exactly one of these branches runs; mode true loads
        // DEDICATED, false loads UNDEDICATED.
        if(dedicatedList != null) {
            dedicatedList.loadLobbies(mode ? ServersAndLobbies.DEDICATED : ServersAndLobbies.UNDEDICATED);
        }
        if(undedicatedList != null) {
            undedicatedList.loadLobbies(mode ? ServersAndLobbies.DEDICATED : ServersAndLobbies.UNDEDICATED);
        }
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        ServerFinder.findAll();
        // Runs after the search starts, and always selects dedicated mode whatever value the
        // constructor got.
        setDedicated(true);
    }

    @Override
    public void resize(Input.Orientation newOrientation, int newWidth, int newHeight) {
        super.resize(newOrientation, newWidth, newHeight);

        // On mobile the list has a fixed size of 240 by 120; otherwise it is 20 narrower and 150
        // shorter than the screen, so an 800 by 600 screen gives 780 by 450.
        if (ScreenUtils.isMobile()) {
            serverList.setWidth(240.0F).setHeight(120.0F);
        } else {
            serverList.setWidth(newWidth - 20).setHeight(newHeight - 150);
        }
        // Cells span the list minus the left padding counted twice; with the 20 padding set in the
        // constructor, a 780-wide list gives 740-wide cells.
        serverList.setCellWidth(serverList.getWidth() - serverList.getPaddingLeft() * 2.0F);

        ActorBuilder.wrap(refreshButton).setWidth(serverList.getWidth() * 0.5f);
        ActorBuilder.wrap(dedicatedToggle).matchSize(refreshButton);


        // Runs after all sizes are set, so the reset layout and onReset see the new sizes.
        ActorBuilder.wrap(this).resetAll();
        onReset();
    }
}
