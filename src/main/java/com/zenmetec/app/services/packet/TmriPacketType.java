/*
 * The kinds of content a packet body can carry: none, JSON or raw binary.
 */
package com.zenmetec.app.services.packet;

/**
 * 
 * 数据包内容类型
 * 
 */
public enum TmriPacketType {
	NONE, JSON, BINARY
}
