/*
 * Round-trips a CollectiveList through libGDX Json with CollectiveListSerializer registered, and
 * checks the order of its unique entries, each entry's count (null included) and the limit given
 * to the constructor.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.engine.collections.CollectiveList;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class CollectiveListSerializerTest {

	@Test
	public void roundTripKeepsOrderCountsAndLimit() {
		Json json = new Json();
		json.setSerializer(CollectiveList.class, new CollectiveListSerializer());
		CollectiveList<String> list = new CollectiveList<>(4);
		list.add("b", 2);
		list.add(null);
		list.add("a", 9);

		CollectiveList<String> back = json.fromJson(CollectiveList.class, json.toJson(list, CollectiveList.class));

		assertEquals(Arrays.asList("b", null, "a"), back.getUniques());
		assertEquals(2, back.amountOf("b"));
		assertEquals(1, back.amountOf(null));
		// "a" was added nine times but reads back as four, which is the list's limit of 4; the
		// limit also comes back from getDuplicates.
		assertEquals(4, back.amountOf("a"));
		assertEquals(4, back.getDuplicates());
	}
}
