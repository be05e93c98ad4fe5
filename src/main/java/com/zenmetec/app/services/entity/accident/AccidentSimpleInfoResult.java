/*
 * Serializable bundle of six public string fields with no methods; each field is null until
 * assigned.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 交警远程处理事故信息
 * */
public class AccidentSimpleInfoResult implements Serializable{

	private static final long serialVersionUID = -3317132106606670483L;
	public String sgxx;
	//本方姓名
	public String bfxm;
	//本方手机号码
	public String bfsjhm;
	//对方姓名
	public String dfxm;
	//对方手机号码
	public String dfsjhm;
	public String bjdh;
	
}
