/*
 * Builds the in-battle pause panel: a "Paused!" title, a Resume button running the given action, a
 * Reconnect Controllers button only when the battle uses controllers, and a Quit button. Reconnect
 * and Quit both run the resume action first, then either open a controller selection screen or
 * exit the battle immediately.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;

public class PauseMenuScreen extends LayoutContainer
{
  public final BattleScreen game;
  public final Runnable onResume;
  
  public PauseMenuScreen(BattleScreen battleScreen, Runnable resumeAction)
  {
    this.game = battleScreen;
    this.onResume = resumeAction;
    Spacer title = new Spacer();
    title.setHorizontalAlign(0).setVerticalAlign(0).setText("Paused!");
    addChild(title);
    this.resumeButton = new Button("Resume");
    this.resumeButton.setSelectable(true).onClick(resumeAction);
    addChild(this.resumeButton);
    if (battleScreen.usesControllers())
    {
      this.reconnectButton = new Button("Reconnect\nControllers");
      this.reconnectButton.setFont(Fonts.FONT_TINY_WHITED);
      this.reconnectButton.setSelectable(true).onClick(this::onReconnect);
      addChild(this.reconnectButton);
    }
    this.quitButton = new Button("Quit");
    this.quitButton.setSelectable(true).onClick(this::onQuit);
    addChild(this.quitButton);
  }
  
  public Button resumeButton;
  
  public Button getResumeButton()
  {
    return this.resumeButton;
  }
  
  /**
   * Stays null when the battle does not use controllers, since the constructor only creates it in
   * that case.
   */
  public Button reconnectButton;
  public Button quitButton;
  
  /**
   * Gives every child, the title included, a 100 by 25 size and stacks each directly under the one
   * before it, in the order they were added, so the title is on top and Quit at the bottom.
   */
  public void layoutButtons()
  {
    MenuElement previous = null;
    for (MenuElement element : getChildren())
    {
      ActorBuilder.wrap(element).setWidth(100.0F).setHeight(25.0F);
      if (previous != null) {
        ActorBuilder.wrap(element).attachBelow(previous, 0.0F);
      }
      previous = element;
    }
  }
  
  public void onQuit()
  {
    // The resume action runs before exitBattleNow, so the paused state is left before the battle
    // is.
    this.onResume.run();
    this.game.exitBattleNow();
  }
  
  public void onReconnect()
  {
    this.onResume.run();
    getScreen().addObject(new ControllerSelectScreen());
  }
}
