/*
 * Common outcome of a plate-selection status check: the status code the service returned and the
 * clsbdh it refers to.
 */
package com.zenmetec.app.manager.entity.vehicle;

import java.io.Serializable;

/**
 * 选号状态检查的公共结果：服务返回的状态码和车辆识别代号
 */
public class CheckResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 状态码 */
	private String code;

	/** 车辆识别代号 */
	private String clsbdh;

	public void setCode(String code) {
		this.code = code;
	}

	public void setClsbdh(String clsbdh) {
		this.clsbdh = clsbdh;
	}
}
