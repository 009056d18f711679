/*
 * A libGDX JSON serializer for ID that writes every field as an object. On reading it accepts a
 * null, a full object, or a bare number.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.drasavo.endcycle.utils.ID;

public class IdSerializer implements Json.Serializer<ID> {

    @Override
    public void write(Json json, ID object, Class aClass) {
        json.writeObjectStart(object.getClass(), aClass);
        json.writeFields(object);
        json.writeObjectEnd();
    }

    @Override
    public ID read(Json json, JsonValue jsonData, Class type) {
        if (jsonData.isNull()) {
            return null;
        } else if (jsonData.isObject()) {
            ID ret = new ID();
            json.readFields(ret, jsonData);
            return ret;
        }
        // In the bare-number form, the group is read from a sibling field named after this one
        // plus "_group", with 0 if absent; for example, "owner" takes its group from
        // "owner_group".
        long group = jsonData.parent.getLong(jsonData.name + "_group", 0);
        long fullId = jsonData.asLong();
        return new ID(group, fullId);
    }
}
