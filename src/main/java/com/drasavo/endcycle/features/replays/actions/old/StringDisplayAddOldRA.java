/*
 * Copies a text display's settings when it is added and, on replay, builds a new display from
 * those settings through its setters.
 */
package com.drasavo.endcycle.features.replays.actions.old;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.StringDisplay;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.objects.visuals.StringDisplayAnimation;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class StringDisplayAddOldRA extends AddRA<StringDisplay> {

	public Fonts font;
	public String display;
	public float time;
	public float x;
	public float y;
	public float xScale;
	public float yScale;
	public byte layer;
	public boolean scaleUp;
	public Color tint;
	public float characterSpeed;
	public float comparisonKey;
	public Long following;

	public StringDisplayAddOldRA(ReplayRecorder recorder, StringDisplay object) {
		super(recorder, object);
		font = object.getFont();
		display = object.getDisplay();
		time = object.getTime();
		x = object.getX();
		y = object.getY();
		xScale = object.getXScale();
		yScale = object.getYScale();
		layer = object.getLayer();
		// The animation is reduced to a flag that is true only for SCALE_UP.
		scaleUp = object.getAnimation() == StringDisplayAnimation.SCALE_UP;
		tint = object.getTint();
		characterSpeed = object.getCharacterSpeed();
		comparisonKey = object.getComparisonKey();
		// The followed entity is stored as a recorder id rather than as a reference.
		following = recorder.getId(object.getFollowing());
	}

	@Override
	public StringDisplay create(ReplayPlayer player) {
		StringDisplay stringDisplay = new StringDisplay();
		stringDisplay.setFont(font);
		stringDisplay.setTime(time);
		stringDisplay.setDisplay(display);
		stringDisplay.setX(x);
		stringDisplay.setY(y);
		stringDisplay.setXScale(xScale);
		stringDisplay.setYScale(yScale);
		stringDisplay.setLayer(layer);
		// True maps back to SCALE_UP and false to JUMP, so any other recorded animation replays as
		// JUMP.
		stringDisplay.setAnimation(scaleUp ? StringDisplayAnimation.SCALE_UP : StringDisplayAnimation.JUMP);
		stringDisplay.setTint(tint);
		stringDisplay.setCharacterSpeed(characterSpeed);
		stringDisplay.setComparisonKey(comparisonKey);
		// The recorded id is resolved through the player, and the result is cast to SpriteEntity.
		stringDisplay.setFollowing((SpriteEntity) player.getObject(following));
		return stringDisplay;
	}

}
