/*
 * Serializable bean for one city in a mailing address that pairs its division code with its
 * display name; the plain getters and setters do no checks.
 */
package com.zenmetec.app.manager.entity.address;

import java.io.Serializable;

/**
 * 邮寄地址的城市
 */
public class EmsCityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 城市行政区划代码 */
	private String cityId;

	/** 城市名称 */
	private String cityName;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
