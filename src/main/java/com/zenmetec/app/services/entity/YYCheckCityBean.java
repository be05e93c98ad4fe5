/*
 * Pairs a fzjg code with its fzjgStr text as public fields, with no accessors; instances can be
 * serialized.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;

/**
 * 接口说明：预约考试发证机关列表
 */
public class YYCheckCityBean implements Serializable {
	private static final long serialVersionUID = -4890293455070220586L;
	/**
	 * 发证机关代码
	 */
	public String fzjg;
	/**
	 * 发证机关信息
	 */
	public String fzjgStr;
}
