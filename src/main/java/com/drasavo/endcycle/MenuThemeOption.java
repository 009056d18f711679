/*
 * A settings option that offers the themes unlocked in progress. Setting a theme stores its id in
 * the settings and also applies it to the owner. Reading the value looks the theme up from the
 * stored id, and the theme's name is the argument for the option's text.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.features.theme.MenuTheme;

import java.util.List;

public class MenuThemeOption extends ThemedOption<MenuTheme>
{
	public MenuThemeOption(SettingsModel title, SettingsManager manager)
	{
		super(title, manager);
	}
	
	@Override
	public Object getFormatArgument()
	{
		return getValue().getName();
	}
	
	@Override
	public List<MenuTheme> getValues()
	{
		// Only themes in the progress's unlocked list can be chosen.
		return Globals.getProgress().getUnlockedThemes();
	}
	
	@Override
	public LocalizedMessage getDescription(MenuTheme theme)
	{
		return OptionMessages.MenuTheme_Description;
	}
	
	@Override
	public LocalizedMessage getTitle(MenuTheme theme)
	{
		return OptionMessages.MenuTheme;
	}
	
	@Override
	public void setValue(MenuTheme theme)
	{
		getSettings().setMenuTheme(theme.getId());
		getOwner().setMenuTheme(theme.getId());
	}
	
	@Override
	public MenuTheme getValue()
	{
		// Resolves the stored id on every call, so it reflects the latest setValue.
		return MenuThemeLookup.getTheme(getSettings().getMenuTheme());
	}
}
