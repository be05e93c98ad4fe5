package com.zenmetec.app.communication.jsonclient;

import java.io.InputStream;

/**
 * 通过类型标识的自定义服务数据包流。
 */
public abstract class PacketInputStream extends InputStream implements
		PacketReadable {

}
