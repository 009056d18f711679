/*
 * A battle view that cycles through the images of the player's affinity entries in random order,
 * fading each one in and out. show collects entries that have a non-empty image name and loads the
 * first one. update then raises and lowers alpha against the time counter and loads the next entry
 * once the fade-out ends. Entries move between a pending pool and a shown pool so that each is
 * seen before any repeats. The texture of the current entry is owned here and is disposed on each
 * new load and on hide.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.features.affinity.AffinityEntry;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class AffinitySlideshow implements BattleView {

	public List<AffinityEntry> pendingEntries = new ArrayList<AffinityEntry>();
	public List<AffinityEntry> shownEntries = new ArrayList<AffinityEntry>();

	public AffinityEntry currentEntry;
	public Texture currentTexture;
	public BoundedFloat alpha = new BoundedFloat(0, 1, 3);
	public BoundedFloat time = new BoundedFloat(1.5f);

	@Override
	public void draw(DrawBatch batch, float x, float y, float w, float h) {
		if (currentTexture != null) {
			// The image fits the height minus 8 and shrinks further if it would exceed the width
			// minus 4; for example, h=108 and a 300x200 texture give scale 0.5, width 150, and
			// with w=100 the scale drops to 96/300=0.32.
			float maxWidth = w - 4;
			float scale = (h - 8) / currentTexture.getHeight();
			if (currentTexture.getWidth() * scale > maxWidth) {
				scale = maxWidth / currentTexture.getWidth();
			}
			FontDraw.lookup(batch)
					.setPosition(x + 0.5f * w, y + 0.5f * h)
					.setIndexAndLength(0)
					.setScale(scale)
					.setAlpha(alpha.getVal())
					.draw(currentTexture);
		}
	}

	public void loadNextEntry() {
		disposeTexture();

		// Once every entry has been shown, the shown pool is poured back into pending so the cycle
		// starts over.
		if (pendingEntries.isEmpty()) {
			pendingEntries.addAll(shownEntries);
			shownEntries.clear();
		}

		// The outgoing entry goes to shown so it is not picked again straight away, unless pending
		// is still empty, as it is with a single entry, in which case it goes back into pending so
		// there is something left to pick.
		if (currentEntry != null) {
			(pendingEntries.isEmpty() ? pendingEntries : shownEntries).add(currentEntry);
		}

		currentEntry = pendingEntries.remove(RandomUtils.randomIndex(pendingEntries));

		try {
			FileHandle fh = Assets.getHandle("images_big/" + currentEntry.getImage());
			currentTexture = new Texture(fh);
			currentTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		} catch (GdxRuntimeException e) {
			e.printStackTrace();
			currentEntry = null;
			loadNextEntry();
		}

	}

	@Override
	public void hide(BaseScreen tr) {
		disposeTexture();
	}

	@Override
	public void show(BaseScreen tr) {
		for (ID id : Globals.getProgress().getAffinityEntryIDs()) {
			AffinityEntry entry = AffinityRepository.findAffinity(id);
			if (entry.getImage() != null && entry.getImage().length() > 0) {
				pendingEntries.add(entry);
			}
		}
		loadNextEntry();

		// Each showing starts fully transparent, with the timer back at its start.
		alpha.toMin();
		time.toMin();
	}

	@Override
	public void update(float delta) {
		// Alpha moves one way while time is below its max and the other way once time reaches it,
		// giving a fade-in, a hold and a fade-out.
		alpha.move(!time.atMax(), delta);
		// A new entry is loaded only when time can no longer increase and the image has faded out
		// fully.
		if (!time.increase(delta) && alpha.atMin()) {
			loadNextEntry();
			time.toMin();
		}
	}

	public final void disposeTexture() {
		if (currentTexture != null) {
			currentTexture.dispose();
			currentTexture = null;
		}
	}
}
