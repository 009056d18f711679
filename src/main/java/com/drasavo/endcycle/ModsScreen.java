/*
 * Builds the mods menu: a selectable mod list with a preview, and buttons that open the mod
 * browser, reload mods or install a zip chosen through the platform file picker. Installing,
 * uninstalling and saving go through ModManager, which writes the enabled and managed mod lists.
 * Reloading saves those lists and then adds an AssetReloadScreen overlay. Leaving while
 * GameModManager reports changes asks for confirmation and leaves only after that reload finishes.
 * Disposing the screen reloads every mod's icon.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.modding.GameMod;
import com.drasavo.utils.java.Consumer;

import java.io.IOException;

/**
 * Menu that lists the installed {@link GameMod}s.
 */
public class ModsScreen extends MenuScreen3 {

  public MenuModel modList;

  public ListPreview<GameMod> modsListView;

  public Button browserButton;

  public Button installButton;

  public Button reloadButton;

  public ModsScreen() {
    super("Mods", Color.YELLOW);
  }

  public void openModBrowser() {
    switchTo(new ModBrowserScreen(), FadeType.FADE_TO_BLACK);
  }

  public void chooseZipToInstall() {
    // The picker comes from the platform ScreenMetrics instance and passes the chosen file to
    // installZip, which ignores null, missing or directory files.
    ScreenMetrics.instance.createFilePicker().loadFile("Choose a mod zip file:", "zip", this::installZip);
  }

  /**
   * Saves the mod lists first, then returns the overlay so callers such as onCancel can run work
   * once it finishes.
   */
  public AssetReloadScreen reloadMods() {
    reloadModFiles();

    AssetReloadScreen screen = new AssetReloadScreen();
    addObject(screen);
    return screen;
  }

  public final void reloadIcons() {
    for (GameMod mod : GameModManager.getAllMods()) {
      mod.reloadIcon();
    }
  }

  /**
   * Writes the enabled list and then the managed list; an IOException is printed and swallowed, so
   * callers carry on as if saving worked.
   */
  public final void reloadModFiles() {
    try {
      if (false) {
        throw (IOException) null;
      }
      ModManager.saveEnabledMods();
      ModManager.saveManagedMods();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void clearPanel(LayoutContainer stack) {
    modList = new MenuModel();
    modList.setSelectable(true);
    // The cast fixes the method reference's target type as Consumer<GameMod>.
    modList.setDeleteListener((Consumer<GameMod>) this::confirmDeleteMod);
    stack.addChild(modList);

    modsListView = new ListPreview<>(modList);
    stack.addChild(modsListView);

    browserButton = new Button("Mod Browser");
    browserButton.setAction(this::openModBrowser).setPersistent(true);
    stack.addChild(browserButton);

    reloadButton = new Button("Reload");
    reloadButton.setAction(this::reloadMods).setPersistent(true);
    stack.addChild(reloadButton);

    installButton = new Button("Install Zip");
    installButton.setAction(this::chooseZipToInstall).setPersistent(true);
    stack.addChild(installButton);

    stack.setPinned(modList);
  }

  @Override
  public void onDispose() {
    super.onDispose();
    reloadIcons();
  }

  @Override
  public void onCancel() {
    if (GameModManager.isDirty()) {
      MessageDialog dialog = new MessageDialog("Apply changes?", box -> {
        // Leaves through super.onCancel only when the reload overlay reports it has finished.
        reloadMods().setOnFinished(super::onCancel);
        return true;
      });

      addObject(dialog);
    } else {
      super.onCancel();
    }
  }

  /**
   * Lays out the mod list, its preview and the buttons.
   */
  @Override
  public void resize(Input.Orientation orientation, int width, int height) {
    modList.setCellHeight(24f);

    // Portrait uses one column of six 200-wide rows, with a 150-wide preview attached beside the
    // list.
    if (ScreenMetrics.isPortrait()) {
      modList.setCellWidth(200f);

      modList.setRowGap(1f);
      modList.setGridSize(1, 6);

      ActorBuilder.wrap(modsListView).attachLeft(modList).setWidth(150f).attachBottom(modList, 5f);
    } else {
      // Landscape fills the width minus 10 and both paddings: width 416 with padding 5 gives
      // 396-wide cells.
      modList.setCellWidth(width - 10 - modList.getPadding() * 2f);

      modList.setGridSize(1, 0);

      ActorBuilder.wrap(modsListView).matchWidth(modList).setHeight(130f).attachFrom(modList, 5f);
      // The list gets the height left after the 130-unit preview and 70 units of margin: height
      // 234 leaves 34.
      modList.setHeight(height - modsListView.getHeight() - 70f);
    }

    // Each button is a third of the list's width; install is chained off browser and reload off
    // install, so all three share one size.
    ActorBuilder.wrap(browserButton).matchWidthScaled(modList, 0.3333f).setHeight(25f).attachBelow(modList, 5f).setX(modList.getLocalX()).alignBottomLeft();
    ActorBuilder.wrap(installButton).matchSize(browserButton).attachBottom(browserButton, 0f);
    ActorBuilder.wrap(reloadButton).matchSize(browserButton).attachBottom(installButton, 0f);

    // Called last, after every child has been placed.
    super.resize(orientation, width, height);
  }

  public final void installZip(FileHandle file) {
    if (file == null || !file.exists() || file.isDirectory()) {
      return;
    }

    // If ModManager reports failure, nothing is shown and icons are not reloaded.
    if (ModManager.installModFile(file)) {
      addObject(new MenuScreen2("Mod installed successfully!".toUpperCase()));
      reloadIcons();
    }
  }

  public void confirmDeleteMod(GameMod mod) {
    // Dev mods never get the delete dialog; other mods are uninstalled by path and the saved mod
    // lists are rewritten.
    if (!mod.isDev()) {
      addObject(new MessageDialog("Delete mod?\nYou will have to reinstall it.", dialog -> {
        ModManager.uninstallMod(mod.getPath());
        reloadModFiles();
        addObject(new MenuScreen2("Uninstalled mod!".toUpperCase()));
        return true;
      }));
    }
  }
}
