/*
 * Lays out a mode selector, an official-servers checkbox and a Find Match button top to bottom,
 * with focus on the button. Pressing it closes the window and opens QuickplayMenu with the chosen
 * mode and the checkbox state.
 */
package com.drasavo.endcycle;

/**
 * Asks for the mode and whether to play on official servers only, then starts the quick match
 * search.
 */
public class QuickMatchScreen extends BaseWindow
{
	public final LobbyGameModeSelector modeSelector;
	public final CheckboxMenuElement dedicatedToggle;
	public final Button findButton;

	public QuickMatchScreen()
	{
		LayoutContainer content = new LayoutContainer();
		modeSelector = content.addChild(new LobbyGameModeSelector());
		dedicatedToggle = content.addChild(new CheckboxMenuElement());
		dedicatedToggle.setLabel("Official?");
		findButton = content.addChild(new Button("Find Match"));
		findButton.setAction(this::findMatch);
		content.setPinned(modeSelector);
		setContent(content);
		setFocus(findButton);

		// Only the selector gets a fixed 160 by 25 size; each element below copies the size of the
		// one above and sits 5 units under it.
		ActorBuilder.wrap(modeSelector).setWidth(160).setHeight(25);
		ActorBuilder.wrap(dedicatedToggle).matchSize(modeSelector).attachBelow(modeSelector, 5);
		ActorBuilder.wrap(findButton).matchSize(dedicatedToggle).attachBelow(dedicatedToggle, 5);
	}

	public void findMatch()
	{
		close();
		getScreen().addObject(new QuickplayMenu(modeSelector.getValue(), dedicatedToggle.isChecked()));
	}
}
