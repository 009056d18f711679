/*
 * Builds the campaign selection screen and lays it out. clearPanel creates the campaign list, info
 * panel, read-only inventory widget and buttons. resize and show then use these widgets, so
 * clearPanel must run before them. resize places the widgets in one arrangement for portrait and
 * another for landscape. startCampaign checks the selected campaign and opens a purchase dialog,
 * plays an error sound or opens the play dialog.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.campaign.CampaignData;

public class MenuScreen extends MenuScreen3 implements SlotCollection<CampaignData> {

    /**
     * The screen that goBack returns to.
     */
    public final BaseScreen screenManager;
    public JoinDialog inventoryWidget;
    public Button inventoryButton;
    public Button playButton;
    public CampaignSelectMenu campaign;
    public CampaignInfoPanel campaignInfo;

    public MenuScreen(BaseScreen owner) {
        super("Campaign", Color.OLIVE);
       this.screenManager = owner;
    }

    @Override
    public void onShown() {
        super.onShown();
        // The inventory is saved each time this screen is shown.
        Globals.getInventory().save();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        GameServices.backdrop.setColor(Colors.CAMPAIGN_BACKGROUND);
    }

    public final void startCampaign(){
        CampaignData data = campaign.getSelectedObject();
        // The lock check runs first, so a locked campaign always shows the purchase dialog before
        // selectability is considered.
        if(LockedContent.isCampaignLocked(data)) {
            addObject(new BuyFullDialog(false));
        } else if(data == null || !campaign.isSelectable(data)) {
            // A missing or unselectable campaign plays an error sound and opens no dialog.
            playSound(Sounds.ui_error);
        } else {
            addObject(new CampaignPlayDialog(data));
        }
    }

    public void openInventory(){
        switchTo(new VocMenuScreen(this), FadeType.OPEN_BOX);
    }

    @Override
    public void goBack() {
        switchTo(screenManager, FadeType.FADE_TO_BLACK);
    }

    @Override
    public void show() {
        super.show();
        // A reward screen is added on every show, and the campaign list reloads only when that
        // screen finishes.
        addObject(new UnlockRewardScreen()).setOnFinished(campaign::loadCampaigns);
    }

    @SuppressWarnings("UnusedParameters")
    public void onPress(int index, CampaignData campaignData, float x, float y) {
        // Presses start a campaign only off mobile; on mobile, the Play button added in clearPanel
        // does that.
        if(!ScreenUtils.isMobile()) {
            startCampaign();
        }
    }

    @SuppressWarnings("UnusedParameters")
    public void onSelect(int index, CampaignData campaignData) {
        startCampaign();
    }

    @Override
    public void clearPanel(LayoutContainer root) {
        campaign = new CampaignSelectMenu();
        campaign.setSelectionListener(this);

        inventoryButton = new Button("Inventory");
        inventoryButton.setFramed(true).onClick(this::openInventory);

        playButton = new Button("Play Campaign");
        playButton.setFramed(true).onClick(this::startCampaign);
        // The panel reads the selection through a method reference, so it follows later selection
        // changes.
        campaignInfo = new CampaignInfoPanel(campaign::getSelectedObject);
        inventoryWidget = new JoinDialog(Globals.getInventory(), false, false);
        // The inventory widget is display-only on this screen.
        inventoryWidget.setInteractive(false);

        root.addChild(campaign);
        root.addChild(inventoryButton);
        root.addChild(campaignInfo);
        root.addChild(inventoryWidget);
        root.setPinned(campaign);
        // The play button is created and positioned on every platform, but it is attached only on
        // mobile.
        if(ScreenUtils.isMobile()) {
            root.addChild(playButton);
        }
        campaign.setCellWidth(175.0F).setCellHeight(15.0F);
        ActorBuilder.wrap(campaignInfo).setHeight(90).attachBelow(campaign, 0);
    }

    @Override
    public void resize(Input.Orientation newOrientation, int width, int height) {
        // The button is reset first so the widths computed below start from its default size.
        inventoryButton.resetSize();
        if(ScreenUtils.isPortrait()) {
            // Portrait uses a grid size of 1 by 4 on mobile and 1 by 5 elsewhere, with the list
            // pinned to the origin.
            campaign.setGridSize(1, ScreenUtils.isMobile() ? 4 : 5);
            campaignInfo.setWidth(campaign.getWidth());
            ActorBuilder.wrap(campaign).clear().setX(0).setY(0);
            ActorBuilder.wrap(inventoryWidget).
                    attachBottom(campaign, 25).alignX(campaign, ScreenUtils.isMobile() ? -3 : -10);
            ActorBuilder.wrap(inventoryButton).
                    setWidth(inventoryWidget.getWidth() + 6).setHeight(20).
                    attachBelow(inventoryWidget, 3);
            ActorBuilder.wrap(playButton)
                    .attachBelow(inventoryButton, 10).matchWidth(inventoryButton).setHeight(25);
        } else {
            // In landscape the list is raised by the info panel's height plus 25 and its local y,
            // leaving room for the panel attached below it.
            ActorBuilder.wrap(campaign).align(Alignment.BOTTOM_LEFT_INSET, campaignInfo.getHeight() + 25 + campaignInfo.getLocalY());
            ActorBuilder.wrap(inventoryWidget).align(Alignment.TOP_LEFT, 30);
            // The list height is fitted to the space up to 5 units below the inventory widget.
            campaign.fitSize(width, inventoryWidget.getY() - campaign.getY() - 5, false, true);
            campaignInfo.setWidth(campaign.getWidth());
            ActorBuilder.wrap(inventoryButton)
                    .matchWidthScaled(campaignInfo, 0.5f).setHeight(20)
                    .attachBelow(campaignInfo, 0).alignBottomLeft();
            ActorBuilder.wrap(playButton)
                    .attachBottom(inventoryButton, 0).matchSize(inventoryButton);
        }
        // The superclass resize runs after every widget is placed.
        super.resize(newOrientation, width, height);
    }
}
