/*
 * Tests how music data is loaded from the game and from enabled mods, using files in a temporary
 * folder that TempFiles makes the game's file root. setUp writes a game list and a list for mod
 * m1, then enables the mod by adding it to GameModManager.enabledMods. Both that list and the
 * visual-only flag are static, so tearDown resets them to keep them from leaking into other tests.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.modding.GameMod;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class DataStoreTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	public TempFiles files;
	public GameMod mod;

	@Before
	public void setUp() {
		files = new TempFiles(folder.getRoot());
		files.write("data/music.json", "[{id: {group: 0, id: 1}, name: A}, {id: {group: 0, id: 2}, name: B}]");
		// Group 0, id 1 matches the game's A, so the mod replaces it; group 9, id 1 matches
		// nothing, so it is added.
		files.write("mods/m1/data/music.json", "[{id: {group: 0, id: 1}, name: A2}, {id: {group: 9, id: 1}, name: C}]");
		mod = new GameMod("m1", 5);
		mod.setEnabled(true);
		GameModManager.enabledMods.add(mod);
	}

	@After
	public void tearDown() {
		GameModManager.enabledMods.clear();
		Assets.setVisualOnly(false);
	}

	@Test
	public void aModEntryReplacesTheGamesEntryWithItsIdAndOthersAreAdded() {
		MusicRegistry.reload();

		// Three entries: A2 in A's place, the game's B, and the mod's C.
		assertEquals(3, MusicRegistry.getAll().size());
		// The replacing entry keeps the replaced one's index 0.
		MusicData replaced = MusicRegistry.getAll().get(0);
		assertEquals("A2", replaced.getName());
		assertSame(mod, MusicRegistry.data.getMod(replaced));
		// B came from the game alone, so it has no owning mod.
		assertNull(MusicRegistry.data.getMod(MusicRegistry.findById(new ID(0, 2))));
		assertEquals("C", MusicRegistry.findById(new ID(9, 1)).getName());

		// Cleared data is read again on next use.
		MusicRegistry.data.clear();
		// After clear, getAll must load again by itself and still find the same three entries.
		assertEquals(3, MusicRegistry.getAll().size());
	}

	@Test
	public void visualOnlyLeavesOutTheModsDataButNotTheirImages() {
		files.write("images/logo.png", "game");
		files.write("mods/m1/images/logo.png", "mod");
		Assets.setVisualOnly(true);

		MusicRegistry.reload();

		// With visual only set, the mod's data is skipped: the two game entries load, and A is not
		// replaced. Asset lookup still gives the mod's image first.
		assertEquals(2, MusicRegistry.getAll().size());
		assertEquals("A", MusicRegistry.getAll().get(0).getName());
		assertEquals("mod", Assets.getHandle("images/logo.png").readString());
	}

	@Test
	public void aFolderStoreReadsTheJsonFilesOfItsFolderOnly() {
		files.write("data/tracks/b.json", "{id: {group: 0, id: 2}, name: B}");
		files.write("data/tracks/a.json", "{id: {group: 0, id: 1}, name: A}");
		files.write("data/tracks/notes.txt", "x");
		files.write("data/tracks/meta/c.json", "{id: {group: 0, id: 3}, name: C}");

		// A folder store reads the .json files that sit directly in the folder; notes.txt and the
		// file under meta are not counted.
		DataStore<MusicData> store = new DataStore<>("data/tracks", MusicData.class, true);

		assertEquals(2, store.getAll().size());
		// A is expected first even though b.json was written before a.json.
		assertEquals("A", store.getAll().get(0).getName());
	}
}
