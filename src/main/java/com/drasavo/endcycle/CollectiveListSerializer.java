/*
 * Turns a CollectiveList into JSON and back, so libGDX's Json can write one to disk and read it
 * again. Each distinct item is written with its count and its runtime class name. Reading uses
 * that class name to rebuild the item. Entries that cannot be rebuilt are dropped, and the rest of
 * the list still loads.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.drasavo.endcycle.engine.collections.CollectiveList;

public class CollectiveListSerializer implements Json.Serializer<CollectiveList>
{

    @Override
    public void write(Json json, CollectiveList object, Class knownType)
    {
        json.writeObjectStart(object.getClass(), knownType);
        // The duplicates value is written beside the items, and read is handed it first, as the
        // only argument of the CollectiveList constructor.
        json.writeValue("duplicates", object.getDuplicates());
        json.writeArrayStart("uniques");

        for(Object item : ((CollectiveList<Object>)object).getUniques()) {
            json.writeObjectStart();
            json.writeValue("amount", object.amountOf(item));
            // The class name is needed because the items can be of any type. It is left out for a
            // null item, and read then takes the null path without looking it up.
            if (item != null) json.writeValue("class", item.getClass().getName());
            json.writeValue("item", item);
            json.writeObjectEnd();
        }

        json.writeArrayEnd();
        json.writeObjectEnd();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CollectiveList read(Json json, JsonValue jsonData, Class type)
    {
        CollectiveList list = new CollectiveList(jsonData.getInt("duplicates"));

        JsonValue child = jsonData.get("uniques").child;

        for (; child != null; child = child.next) {

            int amount = child.getInt("amount");

            // An entry with a count of zero or less adds nothing, so it is skipped before any item
            // is read.
            if(amount <= 0) continue;

            JsonValue value = child.get("item");
            // A null item is still counted. For example, an entry with amount 3 and an item of
            // null adds null three times.
            if(value == null || value.isNull()) { list.add(null, amount); continue; }

            String name = child.getString("class", null);

            // An unknown class name or unreadable item data drops that one entry without a word,
            // and the loop carries on with the next one.
            try {
                list.add(json.readValue(Class.forName(name),
                    child.get("item")), amount);
            } catch (ClassNotFoundException | SerializationException e) {
            }
        }
        return list;
    }
}
