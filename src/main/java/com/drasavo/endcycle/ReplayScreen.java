/*
 * Shows auto-saved and user-saved replays as two panels, with a sidebar tab for each one.
 * clearPanel hands the replay metadata lists to the panel screens. Within this class those lists
 * are set only in onDispose, so they must be loaded before the panels are built. The sidebar is
 * listened to only while the menu is shown.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.recorder.ReplayVault;

import java.util.List;

/**
 * Brings together the replay lists into one screen, with sidebar for navigation.
 *
 * @see ReplayListScreen
 */
public class ReplayScreen extends MenuScreen3 {

  /**
   * Sidebar tabs switching between the replay lists.
   */
  public SidebarMenu tabs;

  /**
   * Display for auto saved replays.
   */
  public AutoReplayScreen autoList;

  /**
   * Display for user saved replays
   */
  public SavedReplaysScreen savedList;

  public List<ReplayData> savedReplays;
  public List<ReplayData> autoReplays;

  public BaseScreen previousScreen;

  public ReplayScreen(BaseScreen previousScreen) {
    super("Replays", Color.GRAY);
    this.previousScreen = previousScreen;
  }

  @Override
  public void clearPanel(LayoutContainer vm) {
    tabs = new SidebarMenu(getMenu(), ColorScheme.secondary);

    // The auto list also gets the saved list, while the saved panel gets only its own.
    autoList = new AutoReplayScreen(autoReplays, savedReplays);
    vm.addChild(autoList);
    vm.setPinned(autoList.replayList);

    savedList = new SavedReplaysScreen(savedReplays);
    vm.addChild(savedList);

    // Each tab is linked to its panel and to that panel's replay list.
    tabs.addEntry("Auto", Drawables.Icon_Library.get(), null, autoList, autoList.replayList);
    tabs.addEntry("Saved", Drawables.Icon_Saved.get(), null, savedList, savedList.replayList);

    // The sidebar uses layer 4, one above the panel's layer 3.
    tabs.setLayer((byte) 4);
    addObject(tabs);

    vm.setLayer((byte) 3);
  }

  @Override
  public void scrollPanel(float dx, float dy) {
    // In portrait the horizontal scroll is shifted by 17.
    super.scrollPanel(dx + (ScreenUtils.isPortrait() ? 17 : 0), dy);
  }

  @Override
  public void onDispose() {
    // Reload the saved and auto replay lists.
    savedReplays = ReplayVault.loadSavedMetadata();
    // Both lists are loaded before super.onDispose runs.
    autoReplays = ReplayVault.loadAutoMetadata();
    super.onDispose();
    GameServices.menuBackground.setColor(Colors.replaysTheme);
  }


  @Override
  public void goBack() {
    switchTo(previousScreen, FadeType.FADE_TO_WHITE);
  }

  @Override
  public void hideMenu() {
    super.hideMenu();
    // Removes the tabs listener here, and showMenu adds it back, so the tabs only take input while
    // the menu is visible.
    InputManager.removeActiveListener(tabs);
  }

  @Override
  public void showMenu() {
    super.showMenu();
    InputManager.activateListener(tabs);
  }

  @Override
  public void setupMenu(Layout layout) {
    // Gives the layout the two panels, auto first.
    layout.setPanels(autoList, savedList);
  }

}
