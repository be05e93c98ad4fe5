/*
 * A vehicle management office with its code, its name and the regions it covers. The region list
 * starts as an empty ArrayList, but setArearList replaces it with whatever is passed, null
 * included.
 */
package com.zenmetec.app.manager.entity.vehicle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车管所及其行政区划
 */
public class DepartmentEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 管理部门代码 */
	private String id;

	/** 部门名称 */
	private String name;

	/** 行政区划 */
	private List<AreaEntity> arearList = new ArrayList<AreaEntity>();

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setArearList(List<AreaEntity> arearList) {
		this.arearList = arearList;
	}
}
