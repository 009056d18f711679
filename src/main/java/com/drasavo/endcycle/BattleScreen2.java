/*
 * Runs the step-by-step playthrough of a campaign map. Confirming while no battle result is
 * pending asks the map to launch the selected mission. When this screen is shown again, it reads
 * the result and shows a win or lose popup, and disposing that popup applies the mission score to
 * the map node. A corner panel shows a running total of mission time, animated in step with the
 * node's completion animation. Once that animation is full, confirm, right or a left swipe moves
 * to the next node, and past the last node a victory screen takes over.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.player.progress.MissionScore;
import com.drasavo.utils.time.Time;

public class BattleScreen2 implements InputScreen
{
  /**
   * Map screen that owns node selection, score application and mission launching; this screen
   * sorts just above it and shares its layer.
   */
  public final CampaignMapScreen battleProvider;
  public final CampaignLevelScreen screenManager;
  public final DragTracker touchTracker = new DragTracker();
  /**
   * Node returned by applyScore whose completion animation is playing. While null, confirm
   * launches a mission and the select tip shows the continue message.
   */
  public CampaignNodeWidget battle;
  /**
   * Last launched battle; show() reads its result every time the screen is shown while this is
   * set.
   */
  public CampaignBattle mission;
  public WrappedText totalTimeLabel;
  /**
   * Starts true, so the first launch passes false to startBattle; after a loss it is false, so
   * relaunching the same node passes true.
   */
  public boolean won = true;
  /**
   * startTime and endTime bound the current mission's slice of the cumulative campaign time, and
   * currentTime moves between them as the completion animation runs.
   */
  public double startTime = 0.0D;
  public double currentTime = 0.0D;
  public double endTime = 0.0D;
  
  public BattleScreen2(CampaignLevelScreen screenManager, CampaignMapScreen battleProvider)
  {
    this.screenManager = screenManager;
    this.battleProvider = battleProvider;
  }
  
  /**
   * moveSelection(1) succeeding means a next node exists: it is unlocked, and battle is cleared so
   * the next confirm launches it. Otherwise the campaign is over, and the victory screen receives
   * the cumulative endTime and every collected score.
   */
  public void advance()
  {
    if (this.battleProvider.moveSelection(1))
    {
      this.battleProvider.getSelectedNode().unlock();
      this.battle = null;
    }
    else
    {
      CampaignVictoryScreen victoryScreen = new CampaignVictoryScreen(this.screenManager.getParentScreen(), this.battleProvider.getCampaign2(), endTime, this.battleProvider.collectScores());
      this.screenManager.switchTo(victoryScreen, FadeType.FADE_TO_WHITE);
    }
  }
  
  @Override
  public boolean addButtonTips(ButtonTips tips)
  {
    tips.add(KeyCode.MENU_SELECT, this.battle == null ? KeyMessages.Tips_Continue : MenuMessages.Battle_Start);
    tips.add(KeyCode.MENU_CANCEL, KeyMessages.Tips_Exit);
    return true;
  }
  
  /**
   * Precondition: battle is non-null; every caller here checks that first or reaches it only with
   * a node set.
   */
  public final boolean isBattleMaxed()
  {
    return this.battle.getCompletionAnimation().atMax();
  }
  
  /**
   * Runs when the win/lose popup is disposed. The old end becomes the new start: with endTime 120
   * and a score time of 45, startTime becomes 120 and endTime 165.
   */
  public void startBattle()
  {
    MissionScore score = this.mission.getScore();
    endTime = (startTime = endTime) + score.getTime();
    this.battle = this.battleProvider.applyScore(score);
    updateTotalTime();
    // After a loss, the listener clears battle when the animation completes, so the selection
    // never advances and the next confirm relaunches the same node.
    if (!won) {
      this.battle.setCompletionListener(() -> {
        this.battle = null;
      });
    }
  }
  
  @Override
  public void draw(DrawBatch drawBatch, float offsetX, float offsetY)
  {
    // The 90 by 30 panel sits 10 units from the right edge and 10 units from the top, whichever
    // way the y axis points; the label is centred at the box middle (45, 15).
    float boxX = ScreenMetrics.getWidth() - 10.0F - 90.0F;
    float boxY = ScreenMetrics.isYDown() ? 10.0F : ScreenMetrics.getHeight() - 10.0F - 30.0F;
    drawBatch.setColor(Colors.panelColor);
    Colors.panel.drawBox(drawBatch, boxX, boxY, 90.0F, 30.0F);
    FontDraw.lookup(drawBatch).position(boxX + 45.0F, boxY + 15.0F).align(0, 0).draw(this.totalTimeLabel);
  }
  
  /**
   * Three outcomes: with no pending result it launches a mission; with a full animation it
   * advances; otherwise it calls complete on the node.
   */
  public void onConfirm()
  {
    if (this.battle == null) {
      this.mission = this.battleProvider.startBattle(!won);
    } else if (isBattleMaxed()) {
      advance();
    } else {
      this.battle.complete();
    }
  }
  
  /**
   * Interpolates the shown time by the animation value: span 45 from startTime 120 at progress 0.5
   * gives 142.5. With no battle, progress is 1, so the label shows endTime.
   */
  public final void updateTotalTime()
  {
    double span = endTime - startTime;
    double progress = this.battle == null ? 1.0F : this.battle.getCompletionAnimation().getVal();
    this.currentTime = (startTime + span * progress);
    this.totalTimeLabel = WrappedText.fill(this.totalTimeLabel, Fonts.FONT_WHITED, "Total Time:\n" + Time.formatTime(this.currentTime));
    this.totalTimeLabel.measureWidth();
  }
  
  @Override
  public float getComparisonKey()
  {
    return this.battleProvider.getComparisonKey() + 1.0F;
  }
  
  @Override
  public byte getLayer()
  {
    return this.battleProvider.getLayer();
  }
  
  @Override
  public void init(BaseScreen transition)
  {
    // The label is created only once, so repeated init calls keep the existing text object and
    // WrappedText.fill can reuse it.
    if (this.totalTimeLabel == null)
    {
      this.totalTimeLabel = new WrappedText();
      updateTotalTime();
    }
  }
  
  @Override
  public void show()
  {
    // mission stays set after this, so won and the popup reflect the latest launched mission each
    // time the screen reappears.
    if (this.mission != null)
    {
      this.won = this.mission.hasWon();
      this.screenManager.addObject(new MenuScreen2(this.mission.hasWon() ? "YOU WIN!" : "YOU LOSE!")).addDisposeListener(this::startBattle);
    }
  }
  
  @Override
  public boolean triggerButton(InputEvent event)
  {
    if (event.isPressed())
    {
      // Only presses act. Right advances only when a completed node is present; otherwise it is
      // ignored.
      if (event.matchesKey(KeyCode.MENU_SELECT)) {
        onConfirm();
      } else if ((event.matchesKey(KeyCode.MENU_RIGHT)) && (this.battle != null) && (isBattleMaxed())) {
        advance();
      }
    }
    // Returns false only for the cancel key, letting it pass on; every other key event reports
    // true, pressed or not.
    return !event.matchesKey(KeyCode.MENU_CANCEL);
  }
  
  @Override
  public boolean triggerTouch(TouchEvent event)
  {
    if (event.isTouchDown()) {
      // Only the first pointer starts tracking, so extra fingers don't reset the drag origin.
      if (event.isFirstPointer()) {
        this.touchTracker.press(event.x, event.y);
      }
    }
    if ((event.isDragged()) && (this.touchTracker.isPressed()))
    {
      if ((this.battle != null) && (isBattleMaxed())) {
        // Only leftward drag reaches the map: a delta of 25 becomes 0, while -25 passes through,
        // and only while a completed node is present.
        this.battleProvider.lockAndSnap(Math.min(0.0F, this.touchTracker.getDeltaX()));
      }
      this.touchTracker.drag(event.x, event.y);
    }
    if (event.isTouchUp())
    {
      // The map is unlocked on every release, whether or not a drag happened.
      this.battleProvider.unlock();
      this.touchTracker.release();
      if (this.touchTracker.isDragging())
      {
        // A left swipe of more than 40 units advances, requiring only that a node result is
        // present.
        if ((this.battle != null) && (this.touchTracker.getDeltaX() < -40.0F)) {
          advance();
          return true;
        }
      }
      else
      {
        // A tap that is not a drag confirms when it lands inside the node rectangle at the map's
        // offset.
        float width = this.battleProvider.getNodeWidth();
        float height = this.battleProvider.getNodeHeight();
        if ((event.isInside(this.battleProvider.getOffsetX(), this.battleProvider.getOffsetY(), width, height))) {
          onConfirm();
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public void update(float delta)
  {
    // Recomputes the label only while the shown time has not reached endTime.
    if (currentTime != endTime) {
      updateTotalTime();
    }
  }
  
  @Override
  public void dispose()
  {
    // This and the following overrides pass the call straight to NotificationHooks or
    // NullInputHandler, with this screen as the first argument.
    NotificationHooks.dispose(this);
  }
  
  @Override
  public String getName()
  {
    return NotificationHooks.getName(this);
  }
  
  @Override
  public void hide(BaseScreen transition)
  {
    NotificationHooks.hide(this, transition);
  }
  
  @Override
  public boolean isHidden()
  {
    return NotificationHooks.isHidden(this);
  }
  
  @Override
  public boolean keyDown(int keycode)
  {
    return NullInputHandler.consumesKey(this, keycode);
  }
  
  @Override
  public boolean keyUp(int keycode)
  {
    return NullInputHandler.consumesKeyUp(this, keycode);
  }
  
  @Override
  public boolean handlesKeycode(int button)
  {
    return NullInputHandler.consumesKeyTyped(this, button);
  }
  
  @Override
  public void controllerConnected(Controller controller)
  {
    NullInputHandler.onControllerAdded(this, controller);
  }
  
  @Override
  public void controllerDisconnected(Controller controller)
  {
    NullInputHandler.onControllerRemoved(this, controller);
  }
  
  @Override
  public boolean priority()
  {
    return NullInputHandler.allowsInput(this);
  }
  
  @Override
  public boolean remove()
  {
    return NotificationHooks.isPersistent(this);
  }
  
  @Override
  public void resize(Input.Orientation orientation, int width, int height)
  {
    NotificationHooks.resize(this, orientation, width, height);
  }
  
  @Override
  public void show(BaseScreen transition)
  {
    NotificationHooks.show(this, transition);
  }
}
