package com.zenmetec.app.communication.jsonclient;

import java.io.IOException;

/**
 * 数据包可读类型对象。一个数据包内的数据采用流的方式读取（client端）。
 */
public interface PacketReadable {
	/**
	 * 丢弃掉流剩余的未读数据。
	 * 
	 * @throws IOException
	 */
	void skipRemaining() throws IOException;

	/**
	 * 关闭数据包流。
	 * 
	 * @throws IOException
	 */
	void close() throws IOException;

}
