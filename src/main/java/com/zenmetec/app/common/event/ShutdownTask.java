/*
 * Runnable that calls the bus's drainQueue, then decrements its pending count under the bus lock
 * and shuts the executor down once the count drops below one.
 */
package com.zenmetec.app.common.event;

class ShutdownTask implements Runnable {
	
	final EventBus pool;
	
	ShutdownTask(EventBus bus) {
		super();
		pool = bus;
	}

	@Override
	public void run() {
		pool.drainQueue();
		synchronized(pool) {
			pool.pendingCount --;
			if(pool.pendingCount < 1) {
				pool.executor.shutdown();
			}
		}
	}

}
