/*
 * Describes an exam room by name, street address and phone, plus a map position whose longitude
 * and latitude are held as separate strings rather than numbers.
 */
package com.zenmetec.app.manager.entity.exmination;

import java.io.Serializable;

/**
 * 考场地址
 */
public class RoomAddressEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 考场名称 */
	private String name;

	/** 地址 */
	private String address;

	/** 经度 */
	private String longitude;

	/** 纬度 */
	private String latitude;

	/** 联系电话 */
	private String tel;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getTel() {
		return tel;
	}
}
