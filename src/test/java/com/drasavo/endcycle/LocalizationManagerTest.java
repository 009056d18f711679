/*
 * Checks how LocalizationManager layers a bundle: keys from the base file, then the language file,
 * then an enabled mod's language file. The mod's entry wins where all three define a key, and a
 * key that none of them defines comes back wrapped in question marks. The enabled mods list is
 * static, so it is cleared after the test.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocaleInfo;
import com.drasavo.endcycle.engine.language.messages.Messages;
import com.drasavo.modding.GameMod;
import com.drasavo.utils.I18NBundle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class LocalizationManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void tearDown() {
		GameModManager.enabledMods.clear();
	}

	@Test
	public void aBundleIsTheBaseFileUnderTheLanguageFileUnderTheModsFiles() {
		// Creating the TempFiles writes the game files below under the temporary folder.
		TempFiles files = new TempFiles(folder.getRoot());
		files.write("data/localization/messages.properties", "a=Hello\nb=Bye {0}\nc=Yes");
		files.write("data/localization/messages_de.properties", "a=Hallo\nb=Tschau {0}");
		files.write("mods/m1/data/localization/messages_de.properties", "b=Tschuess {0}");
		GameMod mod = new GameMod("m1", 5);
		mod.setEnabled(true);
		// Only mods in enabledMods add their localization files to the bundle.
		GameModManager.enabledMods.add(mod);

		LocalizationManager.loadBundle(LocaleInfo.GERMAN,
				new LocalizationManager.BundleSource(Messages.class, "data/localization/messages"));
		I18NBundle bundle = LocalizationManager.bundles.get(Messages.class);

		assertEquals("Hallo", bundle.get("a"));
		// b comes from the mod's German file, which overrides the German and base files. c exists
		// only in the base file. d is in no file.
		assertEquals("Tschuess x", bundle.format("b", "x"));
		assertEquals("Yes", bundle.get("c"));
		assertEquals("???d???", bundle.get("d"));
	}
}
