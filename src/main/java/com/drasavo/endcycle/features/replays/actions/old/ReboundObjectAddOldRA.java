/*
 * Captures the inputs of a rebound object when it is added and rebuilds an equivalent one on
 * replay. It also attaches an active-state info snapshot under the same id.
 */
package com.drasavo.endcycle.features.replays.actions.old;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.rebound.info.ReboundObjectActiveRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.features.vocs.VocElement;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ReboundObjectAddOldRA extends AddRA<ReboundObject> {

	public Long parent;
	public DrawableState drawable;
	public int xTile;
	public int yTile;
	public float yOffset;
	public float speed;
	public float radius;
	public float timeOffset;
	public ShaderType shader;
	public VocElement element;

	public ReboundObjectAddOldRA(ReplayRecorder recorder, ReboundObject object) {
		super(recorder, object);
		parent = recorder.getId(object.getOwner());
		drawable = object.getDrawable();
		xTile = object.getXTile();
		yTile = object.getYTile();
		yOffset = object.getYOffset();
		speed = object.getSpeed();
		radius = object.getRadius();
		timeOffset = object.getTimeOffset();
		// Only the shader and element of the hit property are kept. create puts them on a new
		// HitProperty, so its other settings start as a fresh HitProperty has them.
		shader = object.getHitProperty().getShader();
		element = object.getHitProperty().getElement();
		addInfo(recorder, new ReboundObjectActiveRA(id, object));
	}

	@Override
	public ReboundObject create(ReplayPlayer player) {
		HitProperty hitProperty = new HitProperty();
		hitProperty.setShader(shader);
		hitProperty.setElement(element);
		// The owner is resolved through the player by its recorded id and cast to BattleEntity,
		// and the final argument is always false here.
		return new ReboundObject((BattleEntity) player.getObject(parent), hitProperty, drawable, xTile, yTile, yOffset,
				speed, radius, timeOffset, false);
	}
}
