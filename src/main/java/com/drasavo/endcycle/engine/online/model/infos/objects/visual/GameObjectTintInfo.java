/*
 * update copies the shader, color and flicker state from the sprite. apply sets color, then
 * shader, then restarts the flicker on the sprite's tint manager. isDifferent combines shader
 * identity, color equality and the flicker check.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects.visual;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectInfo;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.utils.CColor;

/**
 *
 * Simple tint info, which also transfers the flickering, and allows the shader to be specified.
 *
 */
public class GameObjectTintInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity>
		extends GameObjectInfo<ManagedObject, UpdatedObject> {

	public CColor tint = new CColor();
	public ShaderType shader;
	public FlickerInfo flickerInfo = new FlickerInfo();
	public boolean ignoreAlpha;

	public GameObjectTintInfo(){}
	public GameObjectTintInfo(boolean ignoreAlpha) {this.ignoreAlpha = ignoreAlpha;}

	@Override
	public void apply(OnlineClientGameScreen screen, UpdatedObject sprite, float delta) {
		// With ignoreAlpha, the stored alpha is overwritten by the target sprite's own alpha, so
		// the sprite keeps its alpha rather than taking the transferred one.
		if (ignoreAlpha)
			tint.a = sprite.getAlpha();

		sprite.setColor((Color) tint);
		sprite.setShader(shader);
		flickerInfo.apply(sprite.getTintManager(), delta);
	}

	@Override
	public boolean isDifferent(ManagedObject sprite) {
		// The same overwrite happens here, so alpha alone never makes the tint count as different
		// when ignoreAlpha is set.
		if (ignoreAlpha)
			tint.a = sprite.getAlpha();

        return shader != sprite.getShaders().getShader() || !sprite.getColor2().equals(tint)
                || flickerInfo.isDifferent(sprite.getTintManager());
	}

	@Override
	public void update(ManagedObject sprite) {
		shader = sprite.getShaders().getShader();
		tint.set(sprite.getColor2());
		flickerInfo.update(sprite.getTintManager());
	}

}
