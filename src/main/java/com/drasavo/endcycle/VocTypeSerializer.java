/*
 * Writes a VocType as its enum name: a bare string when the known type is VocType itself,
 * otherwise an object started with VocType and the known type that holds a value field. read
 * accepts both forms, and a null value or a name that matches no constant reads back as null.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.drasavo.endcycle.features.vocs.VocType;

public class VocTypeSerializer implements Json.Serializer<VocType>
{
	@Override
	public void write(Json json, VocType object, Class knownType)
	{
		if (knownType != null && knownType == VocType.class)
			json.writeValue(object == null ? null : object.name());
		else
		{
			json.writeObjectStart(VocType.class, knownType);
			json.writeValue("value", object == null ? null : object.name());
			json.writeObjectEnd();
		}
	}

	@Override
	public VocType read(Json json, JsonValue jsonData, Class type)
	{
		VocType voc;
		if (jsonData.isNull())
			voc = null;
		else
		{
			try {
				voc = VocType.valueOf(jsonData.isObject() ? jsonData.getString("value") : jsonData.asString());
			} catch (IllegalArgumentException iae) { voc = null; }
		}
		return voc;
	}
}
