/*
 * Builds the launch menu for the BattleCycle mode and starts an OnslaughtScreen2 from what the
 * player picked. clearPanel must run first, since it creates every widget that the other methods
 * read. Starting goes one of two ways. With co-op checked, a PlayerJoinScreen is opened with this
 * screen as its listener. Otherwise onControllerPairChanged is called directly with no
 * controllers. The wave label is refreshed whenever the difficulty or co-op choice changes, and
 * again on dispose; lastWave carries the previous reading from one refresh to the next so a higher
 * value can be flagged.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;
import com.drasavo.endcycle.utils.ID;

import java.util.Arrays;

/**
 * Launch screen for the "BattleCycle" mode. Users can use this to select the difficulty, co-op mode and starting seed.
 * Starting triggers the {@link OnslaughtScreen2}.
 *
 * @see BattleScreen
 */
public class BattleCycleScreen extends MenuScreen3 implements SlotCollection<CampaignData>, ControllerPairListener {
  public TextField seedField;
  public CheckboxMenuElement coopToggle;
  public OptionSelector<OnslaughtDifficulty> difficultySelector;
  public CharacterPreview characterPreview;
  public Button startButton;
  public NewRecordLabel waveLabel;
  /**
   * -1 means no wave has been read yet, so the first refresh can never be reported as a new
   * record.
   */
  public int lastWave = -1;
  public final BaseScreen previousScreen;

  public BattleCycleScreen(BaseScreen previousScreen) {
    super("BattleCycle", Color.FIREBRICK);
    this.previousScreen = previousScreen;
  }

  /**
   * Solo play skips player pairing and passes three nulls: no first controller, no second
   * controller and no second character.
   */
  public final void startBattle() {
    if (coopToggle.isChecked()) {
      addObject(new PlayerJoinScreen(this));
    } else {
      onControllerPairChanged(null, null, null);
    }
  }

  public final void refreshWaveRecord(boolean showNewRecord) {
    PlayerProgress progress = Globals.getProgress();
    // Co-op and solo records are kept apart, so toggling co-op swaps which table is read before
    // the selected difficulty picks the wave.
    int wave = (coopToggle.isChecked() ? progress.getRogueCoopRecord() : progress.getRogueRecord())
        .getWave(difficultySelector.getSelected());
    // The record is flagged only when asked, after an earlier reading, and when strictly higher.
    // For example, lastWave 7 and wave 9 flags it, while lastWave -1 never does; %02d pads 5 to
    // "05".
    waveLabel.setTextAndRecord(String.format("Wave record: %02d", wave), showNewRecord && lastWave != -1 && wave > lastWave);
    lastWave = wave;
  }

  @Override
  public void hide() {
    super.hide();
    Globals.getInventory().save();
  }

  @Override
  public void onDispose() {
    super.onDispose();
    // This is the only caller that passes true, so only a wave gained since the last refresh is
    // highlighted here.
    refreshWaveRecord(true);
    GameServices.menuBackground.setColor(Colors.battleCycleTheme);
  }

  @Override
  public void goBack() {
    switchTo(previousScreen, FadeType.FADE_TO_BLACK);
  }

  @Override
  public void show() {
    super.show();
    addObject(new UnlockRewardScreen());
  }

  @Override
  public void clearPanel(LayoutContainer vm) {
    seedField = new TextField();
    seedField.setLabel("Starting Seed");
    seedField.setFilter(InputFilters.upperCaseFilter);
    seedField.setMinValue(0).setMaxValue(-1).setMaxLength(14);
    coopToggle = new CheckboxMenuElement();
    coopToggle.setLabel("2 Player co-op?");
    // Both change listeners pass false, because changing a filter shows another table's record,
    // not a newly won one.
    coopToggle.setChangeListener(checked -> refreshWaveRecord(false));
    startButton = new Button("Start BattleCycle");
    startButton.setPrimary(true).setOnClick(this::startBattle);
    difficultySelector = new OptionSelector<>(Arrays.asList(OnslaughtDifficulty.values()));
    difficultySelector.setLabel("Difficulty:");
    difficultySelector.setSelected(OnslaughtDifficulty.NORMAL);
    difficultySelector.setChangeListener((index, difficulty) -> refreshWaveRecord(false));
    characterPreview = new CharacterPreview(Globals.getInventory().getPack().getCharacter());
    waveLabel = new NewRecordLabel();
    waveLabel.setAlignment(0);
    // On mobile the toggle is still built and laid out, just not added to the panel, so
    // startBattle and refreshWaveRecord can still read it.
    if (!ScreenUtils.isMobile()) {
      vm.addChild(coopToggle);
    }
    vm.addChild(characterPreview);
    vm.addChild(seedField);
    vm.addChild(difficultySelector);
    vm.addChild(startButton);
    vm.addChild(waveLabel);
    vm.setPinned(characterPreview);
  }

  @Override
  public void resize(Input.Orientation orientation, int width, int height) {
    // Each widget copies the size of the one above and sits below it, so this order matters. The
    // preview is 180x60, the selector and start button are 180x25, and the seed field and label
    // shrink to a height of 20.
    ActorBuilder.wrap(characterPreview).setWidth(180).setHeight(60);
    ActorBuilder.wrap(difficultySelector).matchWidth(characterPreview).setHeight(25).attachBelow(characterPreview, 5);
    ActorBuilder.wrap(startButton).matchSize(difficultySelector).attachBelow(difficultySelector, 0);
    ActorBuilder.wrap(coopToggle).matchSize(startButton).attachBelow(startButton, 10);
    ActorBuilder.wrap(seedField).matchSize(coopToggle).setHeight(20).attachBelow(coopToggle, 5);
    ActorBuilder.wrap(waveLabel).matchSize(seedField).attachBelow(seedField, 5);
    // Runs after the widgets are placed, so the base layout sees their final bounds.
    super.resize(orientation, width, height);
  }

  @Override
  public void onSelect(int campaignIndex, CampaignData data) {
    startBattle();
  }

  @Override
  public void onPress(int campaignIndex, CampaignData data, float localX, float localY) {
    // A press starts the battle only off mobile, while onSelect starts it on every platform.
    if (!ScreenUtils.isMobile()) {
      startBattle();
    }
  }

  @Override
  public void onControllerPairChanged(Controller firstController, Controller secondController, ID secondCharacterName) {
    // Reads difficulty, seed text and character from the widgets at this moment, so later edits on
    // this menu don't affect a battle already created.
    BattleScreen battleScreen = new OnslaughtScreen2(difficultySelector.getSelected(), seedField.getText(), firstController, characterPreview.getCharacter(), secondController, secondCharacterName);
    // Makes the battle screen's next screen this menu.
    battleScreen.setNextScreen(this);
    switchTo(battleScreen, FadeType.BATTLE_FADE_2);
  }
}
