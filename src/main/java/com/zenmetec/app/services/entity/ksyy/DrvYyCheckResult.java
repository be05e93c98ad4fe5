/*
 * Wraps the result of a booking check: the DrvYyBasicData reference data, a direction string, the
 * list of DrvYyResult entries and an optional wxts prompt.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.List;

/**
 *  预约--预约检查结果
 *  重复预约时会多一个“wxts”
 */

public class DrvYyCheckResult implements Serializable {

	private static final long serialVersionUID = -7578744363383514913L;

	/**
	 * The field is spelled basicdata while its accessors use BasicData, so mapping by field name
	 * sees basicdata and mapping by getter or setter sees basicData.
	 */
	private DrvYyBasicData basicdata; // 基础数据类
	private String direction; // 返回标识
	/**
	 * Stays null unless it is set; per the class note it appears only when the booking repeats.
	 */
	private String wxts; // 重复预约提示
	private List<DrvYyResult> yyResult; // 可预约科目类
	
	public DrvYyBasicData getBasicData() {
		return basicdata;
	}
	
	public void setBasicData(DrvYyBasicData basicData) {
		this.basicdata = basicData;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public List<DrvYyResult> getYyResult() {
		return yyResult;
	}

	public void setYyResult(List<DrvYyResult> yyResult) {
		this.yyResult = yyResult;
	}

	public String getWxts() {
		return wxts;
	}

	public void setWxts(String wxts) {
		this.wxts = wxts;
	}
	
}
