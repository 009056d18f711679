/*
 * Tests GameFiles with a temporary folder as the file root. One test writes settings, reads them
 * back, and checks both equality and that copy is independent. The other shows that transfer
 * writes when given a source and reads into a target only when the file exists.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.engine.language.LocaleInfo;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.features.theme.MenuThemes;
import com.drasavo.endcycle.screens.background.BackgroundMode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class GameFilesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void settingsSavedAndReadBackKeepTheirValues() {
		// TempFiles points the game's files at the temporary folder, so nothing outside it is
		// written.
		new TempFiles(folder.getRoot());
		SettingsModel settings = new SettingsModel();
		settings.setConMode(true);
		settings.setMusicVolume(0.25f);
		settings.setFilter(Texture.TextureFilter.Linear);
		settings.setLocaleInfo(LocaleInfo.GERMAN);
		settings.setMenuTheme(MenuThemes.Crimson.getId());
		settings.setBattleBG(BackgroundMode.Dimmed);

		FileHandle file = GameFiles.getFile(GameSettings.PATH);
		GameFiles.write(file, settings, GameFiles.json);
		SettingsModel read = GameFiles.read(file, GameFiles.json, SettingsModel.class);

		assertEquals(settings, read);
		SettingsModel copy = read.copy();
		assertEquals(read, copy);
		// Changing the copy's theme must leave the read settings at Crimson, so the copy does not
		// share the theme value.
		copy.getMenuTheme().increment();
		assertEquals(MenuThemes.Crimson.getId(), read.getMenuTheme());
	}

	@Test
	public void transferReadsOnlyAnExistingFile() {
		new TempFiles(folder.getRoot());
		SettingsModel target = new SettingsModel();
		FileHandle file = GameFiles.getFile("custom.json");

		GameFiles.transfer(file, null, target);
		// The file does not exist yet, so the target must stay equal to fresh defaults.
		assertEquals(new SettingsModel(), target);

		SettingsModel saved = new SettingsModel();
		saved.setHideUI(true);
		// A source with a null target writes the file; the next call, with a null source, reads it
		// back into the target.
		GameFiles.transfer(file, saved, null);
		GameFiles.transfer(file, null, target);
		assertTrue(target.isHideUI());
	}
}
