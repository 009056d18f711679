/*
 * Builds a patchwork from battle-entity metadata whose idle state draws one image registered in
 * Assets2 under an ID, then checks the copy's idle drawable and offset, the horizontal scale of
 * the two moving states over the move time, and that a move ends back in idle. Assets2.create must
 * run first, since the image is looked up by ID through its instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkState;
import com.drasavo.endcycle.engine.graphics.patchworks.data.meta.BattleEntityPatchworkMetaData;
import com.drasavo.endcycle.engine.graphics.patchworks.special.TileMovePatchworkState;
import com.drasavo.endcycle.utils.ID;

import org.junit.Test;

import static com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState.*;
import static org.junit.Assert.*;

public class PatchworkFactory2Test {

	@Test
	public void battleStatesResolveToTheirImagesAndTileMovesNarrowAndWiden() {
		Assets2.create();
		ID id = new ID(0, 7);
		AnimatedDrawable image = new AnimatedDrawable(id);
		Assets2.getInstance().images.put(id, image);
		BattleEntityPatchworkMetaData meta = new BattleEntityPatchworkMetaData();
		meta.getIdle().setDrawable(id);
		meta.getIdle().setXPos(3);

		// The factory keeps the sprite built from the data; callers get copies, which start in the default state.
		PatchworkSprite sprite = meta.createPatchworkData().create().copy();

		assertTrue(sprite.isCurrentKey(IDLE));
		DrawableState idle = sprite.getDrawables().get(0);
		assertSame(image, idle.getToDraw());
		assertEquals(3, idle.getXPos(), 0);

		PatchworkState forward = sprite.getStates().get(MOVING_FORWARD);
		assertTrue(forward instanceof TileMovePatchworkState);
		// Forward scales x from 1 at the start down to 0 at the end of the move time.
		assertEquals(1, forward.getScaleXAt(0), 0);
		assertEquals(0, forward.getScaleXAt(TileMovePatchworkState.MOVE_TIME), 0);
		PatchworkState backward = sprite.getStates().get(MOVING_BACKWARD);
		// Backward is checked only at half the move time, where its x scale is 0.5.
		assertEquals(0.5f, backward.getScaleXAt(TileMovePatchworkState.MOVE_TIME / 2), 1e-5);

		// Arriving on a tile lasts the move time, then the entity idles again.
		sprite.tryTransition(MOVING_BACKWARD);
		// The extra 0.01 takes time past the move's end, so the move has finished and the sprite
		// is idle again.
		sprite.advance(TileMovePatchworkState.MOVE_TIME + 0.01f);
		assertTrue(sprite.isCurrentKey(IDLE));
	}
}
