/*
 * Checks which recordings ReplayVault keeps as auto replays and how many, with the files held in a
 * temporary folder through TempFiles.
 */
package com.drasavo.endcycle.features.replays.recorder;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.GameFiles;
import com.drasavo.endcycle.GameSettings;
import com.drasavo.endcycle.TempFiles;
import com.drasavo.endcycle.features.replays.ReplayData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * Which recorded battles are kept as auto replays, and how many.
 */
public class AutoReplaysTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Files in the folder, and no settings: the default limit of 25 auto replays. */
	@Before
	public void setUp() {
		new TempFiles(folder.getRoot());
		GameSettings.instance = null;
	}

	@Test
	public void aRecordingOfOneHundredFramesOrFewerIsNotKept() {
		ReplayRecorder recorder = new ReplayRecorder(null);
		// Frames are added until there are exactly 100, the largest count that is still dropped.
		while (recorder.getData().getFrames().size() < 100) {
			recorder.addFrame();
		}
		recorder.save();
		assertEquals(0, ReplayVault.getAutoReplays().size());
		// One more frame, 101 in all, is enough for save to keep the recording.
		recorder.addFrame();
		recorder.save();
		assertEquals(1, ReplayVault.getAutoReplays().size());
	}

	@Test
	public void theOldestAutoReplayGoesOnceTheLimitIsReached() {
		for (int i = 0; i < 25; i++) {
			FileHandle file = GameFiles.getFile("Replays/Auto/Old " + i + ".replay");
			file.writeString("", false);
			// Modification times rise with i, from 1,000,000 ms for Old 0 to 25,000,000 for Old
			// 24, so Old 0 is the oldest.
			file.file().setLastModified(1_000_000L * (i + 1));
		}
		// The 26th replay would pass the limit of 25, so the oldest file is deleted and the count
		// stays at 25.
		ReplayVault.saveAutoReplay(new ReplayData());
		assertEquals(25, ReplayVault.getAutoReplays().size());
		assertFalse(GameFiles.getFile("Replays/Auto/Old 0.replay").exists());
		assertTrue(GameFiles.getFile("Replays/Auto/Old 1.replay").exists());
	}
}
