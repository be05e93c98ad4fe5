/*
 * Lists the file kinds an upload can declare.
 */
package com.zenmetec.app.services.packet;

/**
 * 
 * 上传文件类型
 * 
 */
public enum PacketUploadFileType {
	JPG, BMP, PNG, LOG;
	/**
	 * Matches enum names ignoring case, so "png" gives PNG, while an unknown name or null gives
	 * null.
	 */
	public static PacketUploadFileType getType(String name) {
		for (PacketUploadFileType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
