package com.zenmetec.app.communication.jsonclient;

/**
 * 数据包类型。客户端按读取到的序号得到对应枚举<br>
 * 
 * <li>{@link #STRING} 字符串数据包，</li><br>
 * <li>
 * {@link #JSON} Json数据包</li><br>
 * <li>
 * {@link #BINARY} 二进制数据包</li><br>
 */
public enum PacketType {

	/**
	 * The wire byte is the ordinal, so order matters: 0 is STRING, 1 JSON, 2 BINARY.
	 */
	STRING, JSON, BINARY;

}
