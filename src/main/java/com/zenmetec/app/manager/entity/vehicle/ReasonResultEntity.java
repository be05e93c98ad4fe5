/*
 * Immutable trio of application reason, whether the old document goes back, and how to collect the
 * new one, set once in the constructor and read through public final fields.
 */
package com.zenmetec.app.manager.entity.vehicle;

import java.io.Serializable;

/**
 * 申请原因对应的处理方式
 */
public class ReasonResultEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 申请原因 */
	public final String sqyy;

	/** 原证件是否交回 */
	public final String sfjh;

	/** 领取方式 */
	public final String lqfs;

	public ReasonResultEntity(String sqyy, String sfjh, String lqfs) {
		this.sqyy = sqyy;
		this.sfjh = sfjh;
		this.lqfs = lqfs;
	}
}
