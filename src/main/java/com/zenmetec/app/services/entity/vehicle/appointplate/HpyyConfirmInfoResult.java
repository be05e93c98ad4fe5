/*
 * Result of submitting a plate-change appointment. It exposes only getters, so each field is null
 * unless the response supplied it.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;

/**
 * 换号预约提交结果：流水号与提示信息
 */
public class HpyyConfirmInfoResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lsh;//流水号
	private String xtts;//系统提示
	private String yycgts;//预约成功提示

	public String getLsh() {
		return lsh;
	}

	public String getXtts() {
		return xtts;
	}

	public String getYycgts() {
		return yycgts;
	}
}
