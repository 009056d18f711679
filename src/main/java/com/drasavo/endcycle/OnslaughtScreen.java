/*
 * Menu for setting up an Onslaught run. clearPanel creates the widgets, resize positions them for
 * portrait or landscape, and refreshRecords shows the stored score and wave records for the chosen
 * difficulty and for solo or co-op mode. startGame either opens a ControllerJoinScreen built with
 * this screen, or calls onSelected directly with no controllers and no second pack. onSelected
 * builds the battle and sets this screen as its next screen. The inventory is saved whenever the
 * screen is hidden.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.progress.OnslaughtScores;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

import java.util.Arrays;

public class OnslaughtScreen extends MenuScreen3 implements SlotCollection<CampaignData>, VocSelectionListener {
   public final BaseScreen game;
   public TextField seedField;
   public Button startButton;
   public OptionSelector<OnslaughtDifficulty> difficultySelector;
   public Button editInventoryButton;
   public JoinDialog vocPanel;
   public CheckboxMenuElement coopToggle;
   public NewRecordLabel scoreRecordLabel, waveRecordLabel;
   /**
    * -1 means no record has been shown yet, so the first refresh never flags a new record.
    */
   public int lastWave = -1;
   public int lastScore = -1;

   public OnslaughtScreen(BaseScreen game) {
      super("Onslaught", Color.FIREBRICK);
      this.game = game;
   }

   public final void startGame() {
      if (this.coopToggle.isChecked()) {
         this.addObject(new ControllerJoinScreen(this));
      } else {
         this.onSelected(null, null, null);
      }
   }

   public void openInventory() {
      this.switchTo(new VocMenuScreen(this), FadeType.OPEN_BOX);
   }

   public final void refreshRecords(boolean checkForNew) {
      PlayerProgress progress = Globals.getProgress();
      OnslaughtScores scoreRecords;
      // Co-op and solo runs keep separate record tables.
      if (coopToggle.isChecked()) {
         scoreRecords = progress.getOnslaughtCoopRecord();
      } else {
         scoreRecords = progress.getOnslaughtRecord();
      }
      int score = scoreRecords.getScore(this.difficultySelector.getSelected());
      // A record is flagged as new only when checkForNew is set, a previous value exists and the
      // stored value rose. With lastScore 1200 and a stored 1500, a true flag highlights "Score
      // record: 00001500"; a false flag only updates the text.
      this.scoreRecordLabel.setTextAndRecord(String.format("Score record: %08d", score), checkForNew && this.lastScore != -1 && score > this.lastScore);
      this.lastScore = score;
      int wave = scoreRecords.getWave(this.difficultySelector.getSelected());
      // %02d pads the wave, so 7 shows as 07.
      this.waveRecordLabel.setTextAndRecord(String.format("Wave record: %02d", wave), checkForNew && this.lastWave != -1 && wave > this.lastWave);
      this.lastWave = wave;
   }

   @Override
   public void hide() {
      super.hide();
      Globals.getInventory().save();
   }

   @Override
   public void onDispose() {
      super.onDispose();
      // Refreshes with checkForNew true, so a record that rose since the last refresh is
      // highlighted.
      this.refreshRecords(true);
      GameServices.background.setColor(Colors.onslaught);
   }

   @Override
   public void goBack() {
      this.switchTo(this.game, FadeType.FADE_TO_BLACK);
   }

   @Override
   public void show() {
      super.show();
      // A new UnlockRewardScreen is added every time the screen is shown.
      this.addObject(new UnlockRewardScreen());
   }

   @Override
   public void onSelect(int index, CampaignData campaignData) {
      this.startGame();
   }

   @Override
   public void onPress(int index, CampaignData campaignData, float x, float y) {
      // On mobile, selecting alone does not start the game. Only onSelect starts it
      // there.
      if (!ScreenMetrics.isMobile()) {
         this.startGame();
      }
   }

   @Override
   public void clearPanel(LayoutContainer arg) {
      this.seedField = new TextField();
      this.seedField.setTitle("Starting Seed");
      this.seedField.setFilter(InputFilters.upperCaseFilter);
      // A minimum length of 0 lets an empty seed pass through to the battle.
      this.seedField.setMinLength(0).setMaxLength(-1).setVisibleChars(14);
      this.editInventoryButton = new Button("Edit Inventory");
      this.editInventoryButton.setCentered(true).onClick(this::openInventory);

      this.coopToggle = new CheckboxMenuElement();
      this.coopToggle.setLabel("2 Player co-op?");
      // Changing co-op mode or difficulty redraws the records without the highlight, but still
      // updates lastScore and lastWave.
      this.coopToggle.setChangeListener((check) -> this.refreshRecords(false));
      this.startButton = new Button("Start Onslaught");
      this.startButton.setCentered(true).onClick(this::startGame);
      this.difficultySelector = new OptionSelector<>(Arrays.asList(OnslaughtDifficulty.values()));
      this.difficultySelector.setTitle("Difficulty:");
      // NORMAL is selected before the onChange listener is attached. This order must stay, because
      // the listener calls refreshRecords and the record labels do not exist yet.
      this.difficultySelector.select(OnslaughtDifficulty.NORMAL);
      this.difficultySelector.onChange((optionSelector, onslaughtDifficulty) -> this.refreshRecords(false));
      this.vocPanel = new JoinDialog(Globals.getInventory(), true, false);
      this.vocPanel.setEditable(false);
      this.waveRecordLabel = new NewRecordLabel();
      this.waveRecordLabel.setAlignment(0);
      this.scoreRecordLabel = new NewRecordLabel();
      this.scoreRecordLabel.setAlignment(0);
      arg.addChild(this.editInventoryButton);
      // coopToggle is created on every platform because startGame and refreshRecords read it, but
      // it is only added to the panel outside mobile.
      if (!ScreenMetrics.isMobile()) {
         arg.addChild(this.coopToggle);
      }
      arg.addChild(this.vocPanel);
      arg.addChild(this.seedField);
      arg.addChild(this.difficultySelector);
      arg.addChild(this.startButton);
      arg.addChild(this.waveRecordLabel);
      arg.addChild(this.scoreRecordLabel);
      arg.setPinned(this.vocPanel.getFocusElement());
   }

   @Override
   public void resize(Input.Orientation orientation, int w, int h) {
      // vocPanel is refreshed first because both layouts size the inventory button from its width.
      this.vocPanel.refresh();
      // Portrait puts the selector, start button, co-op toggle and seed field in a column right of
      // vocPanel, with the records right of the inventory button. Landscape stacks everything
      // below vocPanel and does not place the toggle.
      if (ScreenMetrics.isPortrait()) {
         ActorBuilder.wrap(this.editInventoryButton).setWidth(this.vocPanel.getWidth() + 6f).setHeight(20f).attachBelow(this.vocPanel, 3f);
         ActorBuilder.wrap(this.difficultySelector).setWidth(140f).setHeight(25f).rightOf(this.vocPanel, 5f).alignRight().setY(-3f);
         ActorBuilder.wrap(this.startButton).matchWidth(this.difficultySelector).attachBelow(this.difficultySelector, 0f);
         ActorBuilder.wrap(this.coopToggle).matchWidth(this.startButton).attachBelow(this.startButton, 10f);
         ActorBuilder.wrap(this.seedField).matchWidth(this.coopToggle).setHeight(20f).attachBelow(this.coopToggle, 5f);
         ActorBuilder.wrap(this.scoreRecordLabel).matchWidth(this.startButton).rightOf(this.editInventoryButton, 5f).alignTopLeft();
         ActorBuilder.wrap(this.waveRecordLabel).matchWidth(this.scoreRecordLabel).attachFrom(this.scoreRecordLabel, 0f);
      } else {
         ActorBuilder.wrap(this.editInventoryButton).setWidth(this.vocPanel.getWidth() + 6f).setHeight(23f).attachBelow(this.vocPanel, 3f);
         ActorBuilder.wrap(this.difficultySelector).matchWidth(this.editInventoryButton).attachBelow(this.editInventoryButton, 5f);
         ActorBuilder.wrap(this.startButton).matchWidth(this.difficultySelector).attachBelow(this.difficultySelector, 0f);
         ActorBuilder.wrap(this.seedField).matchSize(this.startButton).setHeight(20f).attachBelow(this.startButton, 5f);
         ActorBuilder.wrap(this.scoreRecordLabel).matchWidth(this.seedField).attachBelow(this.seedField, 5f);
         ActorBuilder.wrap(this.waveRecordLabel).matchWidth(this.scoreRecordLabel).attachBelow(this.scoreRecordLabel, 0f);
      }
      // The base resize runs after every widget has its size and position.
      super.resize(orientation, w, h);
   }

   @Override
   public void onSelected(Controller leftController, Controller rightController, VocPack vocPack) {
      // The left player's pack comes from vocPanel and the right player's from the join flow. In
      // solo play both right-side values are null.
      BattleScreen screen = new OnslaughtBattleScreen(this.difficultySelector.getSelected(), this.seedField.getText(), leftController, this.vocPanel.getSelectedPack(), rightController, vocPack);
      screen.setNextScreen(this);
      switchTo(screen, FadeType.BATTLE_FADE_2);
   }
}
