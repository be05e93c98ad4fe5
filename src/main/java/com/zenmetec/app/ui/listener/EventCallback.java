/*
 * Callback contract passing an integer event type and an untyped payload to a listener.
 */
package com.zenmetec.app.ui.listener;

public interface EventCallback {
	
	public static final int TYPE_PRIMARY = 0x01;
	
	public static final int TYPE_SECONDARY = 0x02;
	
	public void onEvent(int eventType, Object object);
}
