package com.zenmetec.app.services.packet;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type for reading a response as Map<String, String>. The entity is only stored.
 */
class StringMapToken extends TypeToken<Map<String, String>> {

	/**
	 * 上级对象
	 */
	final PacketEntity entity;

	/**
	 * <p>
	 * Invoked by {@link PacketEntity} only.
	 * </p>
	 */
	StringMapToken(PacketEntity entity) {
		super();
		this.entity = entity;
	}

}
