/*
 * Single enum instance that owns one Session and forwards tag updates to it.
 */
package com.zenmetec.app.pushservice;

public enum PushSession {

	SESSION;

	private Session session = new Session();

	void tags(String[] tags){
		session.tags(tags);
	}
}
