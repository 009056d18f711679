/*
 * libGDX JSON serializer for SoundInfo. It always writes an object of fields, but reads either
 * that form or a bare string. A string naming a Sounds constant yields what that constant's get
 * returns, and any other string becomes a new SoundInfo built from it. Other JSON kinds give null.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;

public class SoundInfoSerializer implements Json.Serializer<SoundInfo> {

	@Override
	public void write(final Json json, final SoundInfo object, final Class knownType) {
		json.writeObjectStart(object.getClass(), knownType);
		json.writeFields(object);
		json.writeObjectEnd();
	}

	@Override
	public SoundInfo read(final Json json, final JsonValue jsonData, final Class type) {
		if (jsonData.isString()) {
			Sounds sound = EnumUtils.valueOf(Sounds.class, jsonData.asString());
			if (sound != null) {
				return sound.get();
			} else {
				return new SoundInfo(jsonData.asString());
			}
		} else if (jsonData.isObject()) {
			SoundInfo info = new SoundInfo();
			json.readFields(info, jsonData);
			return info;
		}

		return null;
	}

}
