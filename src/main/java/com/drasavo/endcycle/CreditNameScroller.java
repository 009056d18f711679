/*
 * Animates credit names drifting from an anchor at the top centre of a clipped area. Every unique
 * name from the credit areas starts in the idle pool. Each time the spawn timer runs out, one
 * random idle name is placed left of centre and another right of centre. Active names drift at 30
 * units per second until they fall 200 units below the anchor, then return to the pool. show
 * pre-simulates a few seconds so the area is already filled, and hide returns all active names to
 * the pool.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.credits.CreditArea;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CreditNameScroller implements UiElement {

	public List<CreditName> idleNames = new ArrayList<>();
	public List<CreditName> activeNames = new ArrayList<>();
	public BoundedFloat spawnTimer = new BoundedFloat(0.55f);

	public class CreditName {

		public final String text;
		public float x;
		public float y;

		public CreditName(String text) {
			super();
			this.text = text;
		}

		public void reset(boolean leftSide) {
			// x lies 30 to 70 units from the centre, negated on the left side, and y starts 0 to 5
			// units from the anchor.
			this.x = MathUtils.random(30, 70) * (leftSide ? -1 : 1);
			this.y = MathUtils.random(0f, 5f);
		}

		public void advance(float dt) {
			this.y -= dt * 30f;
		}

		public boolean isOffscreen() {
			return this.y < -200;
		}

		public void draw(DrawBatch batch, float centerX, float targetY) {
			FontDraw
				.lookup(batch)
				.position(this.x + centerX, this.y + targetY)
				.align(0, -1)
				.draw(text);
		}
	}

	public CreditNameScroller() {
		super();

		// The HashSet drops duplicates, so a name listed in several credit areas is shown as one
		// entry.
		Set<String> allNames = new HashSet<>();
		for (CreditArea a : CreditsData.getCreditAreas())
			allNames.addAll(a.getNames());
		for (String s : allNames)
			this.idleNames.add(new CreditName(s));
	}

	public void spawnName(boolean lhs) {
		if (this.idleNames.size() > 0) {
			// When the pool is empty, nothing is spawned, so the number of names on screen never
			// exceeds the number of unique names.
			CreditName name = this.idleNames.remove(MathUtils.random(0, this.idleNames.size() - 1));
			name.reset(lhs);
			this.activeNames.add(name);
		}
	}


	@Override
	public void hide(BaseScreen screen) {
		for (int i = this.activeNames.size() - 1; i >= 0; i--) {
			this.idleNames.add(this.activeNames.remove(i));
		}
	}


	@Override
	public void show(BaseScreen screen) {
		// Runs 120 to 150 steps of 1/30 s, which is about 4 to 5 seconds of motion before the
		// first frame.
		for (int i = 0, n = MathUtils.random(120, 150); i < n; i++)
			this.update(0.033333335f);
	}


	@Override
	public void update(float delta) {
		// When increase reports false, the timer is reset to its minimum and one name spawns on
		// each side.
		if (!this.spawnTimer.increase(delta)) {
			this.spawnTimer.toMin();
			this.spawnName(true);
			this.spawnName(false);
		}
		// Iterates backwards so that removing a name does not skip the next one.
		for (int i = this.activeNames.size() - 1; i >= 0; i--) {
			CreditName name = this.activeNames.get(i);
			name.advance(delta);
			if (name.isOffscreen()) {
				this.idleNames.add(this.activeNames.remove(i));
			}
		}
	}


	@Override
	public void render(DrawBatch batch, float x, float y, float w, float h) {
		batch
			.beginClip(x, y, w, h);

		for (CreditName name : this.activeNames) {
			// Names are placed relative to the horizontal centre and the top edge (y + h).
			name.draw(batch, x + w * 0.5f, y + h);
		}
		batch.endClip();
	}

	@Override
	public void setSize(float width, float height) {
		UiElementDefaults.setSize(this, width, height);
	}
}
