/*
 * Exposes a user id and a channel id as read-only string values.
 */
package com.zenmetec.app.serverservices.entity.messages;

public interface IMessageUserParam {

	String getUserId();
	
	String getChannelId();
}
