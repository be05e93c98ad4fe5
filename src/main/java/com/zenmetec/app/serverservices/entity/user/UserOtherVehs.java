/*
 * Serializable holder of eleven public string fields with no accessors, so callers read and write
 * the fields directly.
 */
package com.zenmetec.app.serverservices.entity.user;

import java.io.Serializable;

/**
 * 用户绑定的机动车
 */
public class UserOtherVehs implements Serializable {
	
	public String hpzl;
	
	public String hphm;
	
	//车辆状态
	public String zt;
	
	/**
	 * ztStr is a separate field beside zt, and nothing in this class keeps the two in step.
	 */
	public String ztStr;
	
	public String fzjg;
	
	//记录状态
	public String jlzt;
	
	public String yhdh;
	
	public String xh;
	
	//车辆所有人
	public String syr;
	
	public String czgx;
	
	public String yhlx;

}
