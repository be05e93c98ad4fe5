/*
 * One new-energy vehicle that can book a plate change. It describes the original plate as both a
 * code and a display name, and carries the vehicle, owner and issuing-office details. There are no
 * setters, so each field is null unless it is filled during deserialization.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;

/**
 * 可预约换号的新能源车辆
 */
public class XnyAppointVehEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String yhpzl;//原号牌种类
	private String yhpzlStr;//原号牌种类名称
	private String yhphm;//原号牌号码
	private String clsbdh;//车辆识别代号
	private String clpp;//车辆品牌
	private String clxh;//车辆型号
	private String syr;//所有人
	private String sjhm;//手机号码
	private String fzjg;//发证机关
	private String lsh;//流水号
	/**
	 * This is a string rather than a boolean, so callers compare its text; a null value is
	 * different from "0".
	 */
	private String sfyy;//是否已预约，0未预约

	public String getYhpzl() {
		return yhpzl;
	}

	public String getYhpzlStr() {
		return yhpzlStr;
	}

	public String getYhphm() {
		return yhphm;
	}

	public String getClsbdh() {
		return clsbdh;
	}

	public String getClpp() {
		return clpp;
	}

	public String getClxh() {
		return clxh;
	}

	public String getSyr() {
		return syr;
	}

	public String getSjhm() {
		return sjhm;
	}

	public String getFzjg() {
		return fzjg;
	}

	public String getLsh() {
		return lsh;
	}

	public String getSfyy() {
		return sfyy;
	}
}
