/*
 * Single-instance enum that builds a fresh object of any class through its accessible no-argument
 * constructor, wrapping any reflection failure in IllegalStateException.
 */
package com.zenmetec.app.manager;

public enum Manager {
	INSTANCE;
	
	public <T> T create(Class<T> clazz) {
		try {
			return clazz.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("instance service " + clazz.getName() + " failure.", e);
		}
	}
}
