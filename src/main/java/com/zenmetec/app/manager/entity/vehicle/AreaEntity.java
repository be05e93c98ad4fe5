/*
 * One administrative region as a code and a name; DepartmentEntity keeps a list of these for each
 * office.
 */
package com.zenmetec.app.manager.entity.vehicle;

import java.io.Serializable;

/**
 * 行政区划
 */
public class AreaEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 行政区划代码 */
	private String id;

	/** 区划名称 */
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
