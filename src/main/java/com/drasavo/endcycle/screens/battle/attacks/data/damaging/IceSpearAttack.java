/*
 * Drops a spear onto a tile ahead of the target, or ahead of the user when there is no target.
 * start plays the attack animation and schedules shootSpear 0.1 s later. shootSpear flickers the
 * landing tile, wraps the delayed hit in a FrameSpawner with ice-break frames and sound, and adds
 * a RainingObject that carries it.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.DrawableSets;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.FrameSpawner;
import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class IceSpearAttack extends BattleAttack {
	
	public DrawableId drawable = new DrawableId(Drawables.b_ice_spear);
	/**
	 * The landing speed passed on is 1/landDuration, so 0.2 gives 5.
	 */
	public float delay = 0.3f, landDuration = 0.2f, fadeout = 0.25f;
	public float xOffset = 80, yOffset = 80;
	public int distanceX = 3, distanceY = 0;
	
	public IceSpearAttack() {
		super(0.3f);
	}
	
	@Override
	public void start() {
		super.start();
		attackAnimation();
		schedule(this::shootSpear, 0.1f);
	}

	public void shootSpear() {
		BattleScreen battle = getBattle();
		DelayedHit hit = Effects.builderFor(this).setDuration(0.1f + 0.05f).build();
		int turn = getTurn();
		BattleEntity target = getTarget();
		if (target == null) {
			target = getUser();
		}
		// A target at column 5 facing turn -1 with distanceX 3 gives a landing column of 2.
		int x = target.getGridX() + distanceX * turn;
		int y = target.getGridY() + distanceY;
		battle.getField().addFieldFlicker(hit.getParty(), x, y, true, delay, 0);
		FrameSpawner spawner = new FrameSpawner(DrawableSets.iceChunkFrames(), Sounds.battle_programs_ice_break, hit);
		Drawable drawable = this.drawable.create();
		RainingObject spear = new RainingObject(drawable, x, y, delay, 1f / landDuration, fadeout,
				xOffset * turn, yOffset, spawner);
		spear.setTint(getHitProperty().getTint());
		spear.setShader(getHitProperty().resolveShader());
		getBattle().addObject(spear, true);
	}
}
