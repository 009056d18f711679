/*
 * Checks that IdSerializer builds an ID from a bare long plus a sibling field named after it with
 * "_group", from an object holding group and id, and from null. It also checks that whatever it
 * writes reads back as an equal ID.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.utils.ID;

import org.junit.Test;

import static org.junit.Assert.*;

public class IdSerializerTest {

	public static class Holder {
		public ID character;
		public ID music;
		public ID none;
	}

	@Test
	public void readsBareLongsWithGroupSiblingsAndObjects() {
		Json json = new Json();
		json.setSerializer(ID.class, new IdSerializer());
		// Holder has no character_group field, so without this the Json reader would reject that
		// key instead of leaving it to the serializer.
		json.setIgnoreUnknownFields(true);

		Holder h = json.fromJson(Holder.class,
				"{character: 5, character_group: 2, music: {group: 1, id: 9}, none: null}");

		// The value 5 comes from character and the group 2 from character_group, so the
		// constructor takes the group first and the id second, as music's {group: 1, id: 9}
		// becoming ID(1, 9) also shows.
		assertEquals(new ID(2, 5), h.character);
		assertEquals(new ID(1, 9), h.music);
		assertNull(h.none);

		// What is written reads back as the same id.
		Holder back = json.fromJson(Holder.class, json.toJson(h));
		assertEquals(h.character, back.character);
		assertEquals(h.music, back.music);
	}
}
