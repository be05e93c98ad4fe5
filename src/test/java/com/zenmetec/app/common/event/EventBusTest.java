/*
 * Tests EventBus delivery with a Named event whose accepts method replaces any queued Named, and a
 * Recorder that collects names and opens a latch. postAndDispatch and releasing a held type
 * deliver on the bus's thread, so those tests wait on the latch. drainQueue delivers before it
 * returns, so the tests that call it assert right after.
 */
package com.zenmetec.app.common.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Delivery by type, pending jobs dropped with their listener or by a newer accepting event, held
 * event types, and dispatch on the bus's own thread.
 */
public class EventBusTest {

	static class Named extends Event {
		final String name;

		Named(String name) {
			this.name = name;
		}

		/** A newer Named replaces any Named still queued. */
		@Override
		public boolean accepts(Event event) {
			return event instanceof Named;
		}
	}

	static class Recorder extends FilteredListener<Named> {
		final List<String> got = new CopyOnWriteArrayList<String>();
		/**
		 * Opens on the first delivery; the tests whose delivery runs on the bus thread await it.
		 */
		CountDownLatch latch = new CountDownLatch(1);

		@Override
		protected void handle(Named e) {
			got.add(e.name);
			latch.countDown();
		}
	}

	@Test
	public void listenersGetOnlyTheirTypeOnTheBusThread() throws Exception {
		EventBus bus = new EventBus();
		Recorder recorder = new Recorder();
		assertTrue(bus.register(recorder));
		// Registering the same listener twice returns false.
		assertFalse(bus.register(recorder));
		// An ErrorEvent is not a Named, so the Recorder never gets it, and only "a" is recorded.
		bus.postAndDispatch(new ErrorEvent("ignored"));
		bus.postAndDispatch(new Named("a"));
		assertTrue(recorder.latch.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("a"), recorder.got);
	}

	@Test
	public void pendingJobsGoWithTheirListenerOrANewerEvent() {
		EventBus bus = new EventBus();
		Recorder kept = new Recorder();
		Recorder gone = new Recorder();
		bus.register(kept);
		bus.register(gone);
		bus.post(new Named("old"));
		// "new" replaces the queued "old", since Named accepts any Named.
		bus.post(new Named("new"));
		// Unregistering also drops the jobs still queued for that listener, so gone records
		// nothing.
		assertTrue(bus.unregister(gone));
		bus.drainQueue();
		assertEquals(List.of("new"), kept.got);
		assertEquals(List.of(), gone.got);
	}

	@Test
	public void heldTypesDeliverOnlyTheLatestWhenReleased() throws Exception {
		EventBus bus = new EventBus();
		Recorder recorder = new Recorder();
		bus.register(recorder);
		// With Named held, posted Named events are kept back, and draining delivers none of them.
		bus.registerType(Named.class);
		bus.post(new Named("first"));
		bus.post(new Named("last"));
		bus.drainQueue();
		assertEquals(List.of(), recorder.got);
		// Release delivers only the latest held event, "last", on the bus thread.
		assertTrue(bus.unregisterType(Named.class));
		assertTrue(recorder.latch.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("last"), recorder.got);
		// A type that is no longer held cannot be released again, so the call returns false.
		assertFalse(bus.unregisterType(Named.class));
	}
}
