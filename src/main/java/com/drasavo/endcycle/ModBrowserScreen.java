/*
 * Mod browser menu screen: a search field, a Go button and an approval toggle feed fetchMods on
 * the list, and choosing an entry queues that mod for download. clearPanel builds the controls and
 * resize lays them out, so resize needs clearPanel to have run first because it reads those
 * fields. The screen is the list's selection listener, so presses, selections and confirmations
 * come back to onPress, onSelect and onConfirm. On the DEV platform only, the toggle is shown and
 * confirming an entry offers to approve that mod.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.online.database.Database;
import com.drasavo.endcycle.screens.mods.browser.ApproveMod;
import com.drasavo.modding.database.GameModData;

/**
 * Browser for downloadable mods.
 */
public class ModBrowserScreen extends MenuScreen3 implements SlotCollection<GameModData> {
    public ModBrowserList modList;

    //Search bar
    public TextField searchField;
    public Button goButton;

    public CheckboxMenuElement approvedToggle;

    public ListPreview<GameModData> modGrid;

    public ModBrowserScreen() {
        super("Mod Browser", Color.YELLOW);

        addObject(new DownloadProgressOverlay());
    }

    /**
     * Fetches with the current search text and toggle state; outside DEV the toggle is never added
     * to the panel, so it keeps the checked value set in clearPanel.
     */
    public void applyFilter() {
        modList.fetchMods(searchField.getText(),
                approvedToggle.isChecked());
    }

    @Override
    public void onDispose() {
        super.onDispose();

        //Refresh the mod list.
        applyFilter();
    }

    @Override
    public void onConfirm(int index, GameModData element) {
        if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV) {
            addObject(new MessageDialog("Approve mod " + element.getName() + "?",
                    dialog -> {
                        // On confirm the approval is posted asynchronously and the mod is removed
                        // from the local list at once, without waiting for the server.
                        ApproveMod action = new ApproveMod(modList.getServerAddress(),
                                element.getId());
                        Database.APPROVE_MOD.postAsync(action);

                        modList.getObjects()
                                .remove(element);
                        return true;
                    }));
        }
    }

    @Override
    public void clearPanel(LayoutContainer panel) {
        //Create the search bar.
        searchField = new TextField();
        searchField.setHint("Search...");
        panel.addChild(searchField);

        goButton = new Button("Go!");
        goButton.setHighlighted(true)
                .setOnClick(this::applyFilter);
        panel.addChild(goButton);

        modList = new ModBrowserList();
        modList.setSelectionListener(this);
        modList.setTitle("Install");
        panel.addChild(modList);

        approvedToggle = new CheckboxMenuElement();
        approvedToggle.setLabel("Approved?");
        approvedToggle.setChecked(true);
        // The toggle is created on every platform because applyFilter and resize read it, but it
        // joins the panel only here.
        if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV) {
            //Show the actions for dev team only.
            panel.addChild(approvedToggle);
            panel.removeSelectable(approvedToggle);
            modList.setSubtitle("Approve");
        }

        modGrid = new ListPreview<>(modList);
        panel.addChild(modGrid);

        panel.setPinned(modList);
    }
    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        //Layout the top bar.
        ActorBuilder.wrap(goButton).setWidth(30).setHeight(25).attachBottom(searchField, 0);

        //Layout the main list.
        modList.setCellHeight(24);
        if (ScreenUtils.isLandscape()) {
            modList.setCellWidth(200);
            modList.setRowGap(1);
            modList.setGridSize(1, 6);

            //Place the info grid beside the list.
            ActorBuilder.wrap(modGrid).attachLeft(modList).setWidth(150).attachBottom(modList, 5);
            ActorBuilder.wrap(searchField).setWidth(150).attachLeft(goButton).attachFrom(modGrid, 5).setX(-
                    goButton.getWidth());
        } else {
            // Portrait uses one full-width column: for example width 360 with left padding 5 gives
            // a cell width of 360 - 10 - 10 = 340.
            modList.setCellWidth(width - 10 - modList.getPaddingLeft() * 2);
            modList.setGridSize(1, 0);

            //Place the search bar and the info grid around the list.
            ActorBuilder.wrap(searchField).setWidth(modList.getWidth() - goButton.getWidth()).attachLeft(goButton).attachFrom(modList, 5).setX(-
                    goButton.getWidth() * 0.5f);
            ActorBuilder.wrap(modGrid).matchWidth(modList).setHeight(170).attachFrom(modList, searchField.getHeight() + 10);
            // The list takes the height left after the 170-unit grid and a further 70, so a height
            // of 640 gives 400.
            modList.setHeight(height - modGrid.getHeight() - 70);
        }

        //Layout the approval toggle.
        ActorBuilder.wrap(approvedToggle).matchSize(searchField).attachSide(searchField, 5);

        super.resize(orientation, width, height);
    }

    @Override
    public void onPress(int index, GameModData element, float x, float y) {
        // On mobile a press does not start a download; only onSelect does.
        if (!ScreenUtils.isMobile()) {
            onSelect(index, element);
        }
    }

    @Override
    public void onSelect(int index, GameModData element) {
        //Queue the mod for download.
        ModDownloadClient downloadClient = Globals.getEventBus();
        // The mod is queued with the list's approved-only flag, then the client's pending queue is
        // flushed right away.
        downloadClient.queueMod(element.getName(), element.getId(), element.getVersion(),
                modList.isApprovedOnly(), true);
        downloadClient.flushPending();
    }
}
