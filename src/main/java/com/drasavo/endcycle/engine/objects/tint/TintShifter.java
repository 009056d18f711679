/*
 * Contract for tint effects on an EffectObject, where each implementation reads the start float in
 * its own way.
 */
package com.drasavo.endcycle.engine.objects.tint;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public interface TintShifter {

	void start(EffectObject obj, float f);

	void stop(EffectObject obj);

	void update(EffectObject obj, float delta);

	Color getTint();
}
