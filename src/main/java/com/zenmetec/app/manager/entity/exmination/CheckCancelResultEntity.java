/*
 * Serializable result of cancelling an exam booking, exposing the booking number read-only.
 */
package com.zenmetec.app.manager.entity.exmination;

import java.io.Serializable;

/**
 * 取消预约检查结果
 */
public class CheckCancelResultEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 预约编号 */
	private String id;

	public String getId() {
		return id;
	}
}
