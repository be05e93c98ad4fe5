/*
 * Holds fixed values used to build packets: a magic number, version bytes, flag bytes, compression
 * codes and a default channel byte.
 */
package com.zenmetec.app.services.packet;

/**
 * 
 * 数据包常量
 * 
 */
public class PacketConstants {
	/**
	 * 渠道
	 *
	 */
	public static enum ChannelType {
		/**
		 * Order matters here, because defaultChannel is taken from an ordinal: ANDROID_360_COM
		 * sits at index 2, so the channel byte is 2, and reordering or inserting constants before
		 * it changes that byte.
		 */
		DEFAULT, APPSTORE, ANDROID_360_COM, ANDROID_APK_COM, 
		ANDROID_WANDOUJIA_COM, ANDROID_BAIDU_COM, ANDROID_MYAPP_COM, 
		ANDROID_91_COM, ANDROID_XIAOMI_COM, ANDROID_ANZHI_COM,
		ANDROID_UC_COM, ANDROID_LENOVO_COM
	}
	
	/**
	 * 数据包幻数
	 */
	public static final int packetMagic = 0x1234;
	
	/**
	 * 协议版本和数据包版本
	 */
	public static final byte protocolVersion = 0x01, packetVersion = 0x01;
	
	/**
	 * 包标识
	 */
	public static final byte flagNone = 0x00, flagNoCompress = 0x00, flagInvalid = (byte)0xFF, flagDefault = 0x00;
	
	
	//AES压缩加密
	public static final byte compressAes = 0x04;
	
	/**
	 * 压缩算法<br>
	 * <li>3:none
	 * <li>2: bzip2
	 * <li>3: gzip
	 */
	public static final byte compressBzip2 = 0x02, compressGzip = 0x03, compressNone = 0x03;
	
	/**
	 * Indicate the data channel
	 */
	public static final byte defaultChannel = (byte) ChannelType.ANDROID_360_COM.ordinal();
	
	/**
	 * A private constructor stops this holder of static constants from being instantiated.
	 */
	private PacketConstants() {
	}
}
