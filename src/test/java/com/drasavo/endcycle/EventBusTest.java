/*
 * Tests EventBus: events reach only the bus they are posted on plus the static global bus, a
 * handler may remove itself while it handles, and posting from two threads at once loses nothing.
 * register and EventBus.instance are the global side, which is static, so clearAll runs after
 * every test.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;

public class EventBusTest {

	@After
	public void clearGlobal() {
		EventBus.clearAll();
	}

	@Test
	public void anEventReachesItsBusAndTheGlobalOneButNoOtherBus() {
		EventBus screenBus = new EventBus();
		EventBus otherBus = new EventBus();
		List<GameEvent> onScreen = new ArrayList<>(), global = new ArrayList<>(), other = new ArrayList<>();
		screenBus.addListener(onScreen::add);
		EventBus.register(global::add);
		otherBus.addListener(other::add);

		// The arguments after the type are the trigger "target", then 5 and true as event
		// arguments, so getArgument(0) is 5. Index 2 is past the two arguments and reads back as
		// null.
		screenBus.post(null, EventType.BATTLE_HURT, "target", 5, true);

		assertEquals(1, onScreen.size());
		assertEquals(1, global.size());
		assertTrue(other.isEmpty());
		GameEvent event = onScreen.get(0);
		assertEquals(EventType.BATTLE_HURT, event.getType());
		assertEquals("target", event.getTrigger());
		assertEquals(5, event.getArgument(0));
		assertNull(event.getArgument(2));
	}

	@Test
	public void aHandlerRemovedWhileHandlingGetsNothingMoreAndTheOthersStillRun() {
		EventBus bus = new EventBus();
		List<EventType> seen = new ArrayList<>();
		EventHandler once = new EventHandler() {
			@Override
			public void handle(GameEvent event) {
				seen.add(event.getType());
				bus.removeListener(this);
			}
		};
		bus.addListener(once);
		bus.addListener(event -> seen.add(event.getType()));

		bus.post(null, EventType.SCREEN_SHOW, null);
		bus.post(null, EventType.SCREEN_HIDE, null);

		// On the first post both handlers see SCREEN_SHOW; once removed, the first handler misses
		// SCREEN_HIDE, and the second handler still receives it.
		assertEquals(List.of(EventType.SCREEN_SHOW, EventType.SCREEN_SHOW, EventType.SCREEN_HIDE), seen);
	}

	@Test
	public void eventsPostedFromTheNetworkThreadAndTheRenderThreadAtOnceAllArrive() throws Exception {
		AtomicInteger seen = new AtomicInteger();
		EventBus.register(event -> seen.incrementAndGet());
		List<Throwable> failures = new CopyOnWriteArrayList<>();
		Runnable posts = () -> {
			try {
				for (int i = 0; i < 100000; i++) {
					EventBus.instance.post(null, EventType.SOUND_PLAY, null);
				}
			} catch (Throwable t) {
				failures.add(t);
			}
		};
		Thread network = new Thread(posts);
		network.start();
		// The posts run on a second thread and on the test thread at the same time, 100000 on
		// each, so 200000 events must be counted.
		posts.run();
		network.join();

		// Compared against an empty list so that any exception a thread caught shows up in the
		// failure message.
		assertEquals(List.of(), failures);
		assertEquals(200000, seen.get());
	}
}
