/*
 * Public-field parameter for a plate check. The hpzl default of "02" is overwritten by both
 * constructors, so a null argument leaves hpzl null rather than "02".
 */
package com.zenmetec.app.services.entity.vehicle;

public class VehHphmCheckParam {

	public String hpzl = "02"; // 必要参数【号牌种类】 ，汽车-小型车
	public String hphm; // 必要参数【预锁号牌】
	public String glbm; // 必要参数【管理部门】 
	public String xzqh; // 必要参数【辖区】
	
	/**
	 * Leaves glbm and xzqh null.
	 */
	public VehHphmCheckParam(String hpzl, String hphm) {
		this.hpzl = hpzl;
		this.hphm = hphm;
	}
	
	public VehHphmCheckParam(String glbm, String xzqh, String hpzl, String hphm) {
		this.glbm = glbm;
		this.xzqh = xzqh;
		this.hpzl = hpzl;
		this.hphm = hphm;
		
	}
	
	
}
