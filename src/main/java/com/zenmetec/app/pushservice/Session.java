/*
 * Guards tag state with one lock and one condition so that work waits until tags() has run at
 * least once and no other operation is marked running. operate() waits and then marks an operation
 * as running, operated() clears that mark, and updateTags() waits the same way before comparing
 * tags. Until tags() is called, both operate() and updateTags() block.
 */
package com.zenmetec.app.pushservice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class Session{

	String[] tags;
	String userId;
	String channelId;

	private boolean inited;
	/**
	 * Set by operate() and cleared by operated(), so at most one operation is marked running at a
	 * time.
	 */
	private boolean operating;
	private Lock lock = new ReentrantLock();
	private Condition condition = lock.newCondition();

	void tags(String[] tags){
		lock.lock();
		try{
			this.tags = tags;
			inited = true;
			condition.signal();
		}finally{
			lock.unlock();
		}
	}

	void operated(){
		lock.lock();
		try{
			// Does nothing and signals no one unless an operation is marked running after
			// initialisation.
			if (inited && operating) {
				operating = false;
				condition.signal();
			}
		}finally{
			lock.unlock();
		}
	}

	/**
	 * Waits in a loop until tags() has run and no operation is running, then marks an operation as running.
	 */
	void operate(){
		lock.lock();
		try{
			while (!inited || operating) {
				try {
					condition.await();
				} catch (InterruptedException e) {
					// If interrupted, it signals one other waiter and keeps looping, so it returns
					// only once the condition holds.
					condition.signal();
				}
			}
			operating = true;
		}finally{
			lock.unlock();
		}
	}

	String[] updateTags(String[] tags){
		lock.lock();
		try{
			// Waits like operate() but never sets operating, so several callers can read between
			// operations.
			while(!inited || operating){
				try {
					condition.await();
				} catch (InterruptedException e) {
					condition.signal();
				}
			}
			return diff(tags);
		}finally{
			lock.unlock();
		}

	}

	/**
	 * Returns the stored tags that are absent from tgs, so stored {a,b,c} with tgs {b} gives
	 * {a,c}. With no stored tags the result is an empty array, and with empty tgs the stored array
	 * itself is returned.
	 */
	private String[] diff(String[] tgs){
		if(this.tags == null || this.tags.length < 1) return new String[0];
		if(tgs == null || tgs.length < 1) return this.tags;

		List<String> list = new ArrayList<String>(this.tags.length);
		for(String tag : this.tags){
			boolean add = true;
			for(String t: tgs){
				if(tag.equals(t)) {
					add = false;
					break;
				}
			}
			if(add) list.add(tag);
		}
		return list.toArray(new String[list.size()]);
	}

}
