/*
 * Serializable bean for one district in a mailing address that pairs its division code with its
 * display name; the plain getters and setters do no checks.
 */
package com.zenmetec.app.manager.entity.address;

import java.io.Serializable;

/**
 * 邮寄地址的区县
 */
public class EmsAreaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 区县行政区划代码 */
	private String areaId;

	/** 区县名称 */
	private String areaName;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
