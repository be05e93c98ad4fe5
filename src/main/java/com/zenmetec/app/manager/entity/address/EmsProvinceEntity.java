/*
 * Serializable bean for one province in a mailing address that pairs its division code with its
 * display name, read and written through plain getters and setters that do no checks.
 */
package com.zenmetec.app.manager.entity.address;

import java.io.Serializable;

/**
 * 邮寄地址的省份
 */
public class EmsProvinceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 省份行政区划代码 */
	private String provinceId;

	/** 省份名称 */
	private String provinceName;

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
}
