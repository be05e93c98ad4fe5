/*
 * One new-energy vehicle offered for a plate change, holding its plate, identification code,
 * brand, plate status and a message. All data fields are read-only, and the selected flag is the
 * only mutable field; it marks the vehicle picked in a list.
 */
package com.zenmetec.app.services.entity.vehicle.changeplate;

import java.io.Serializable;

/**
 * 可换号牌的新能源车辆
 */
public class XnyChangeVehEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private String hpzl;//号牌种类
	private String hpzlStr;//号牌种类名称
	private String hphm;//号牌号码
	private String clsbdh;//车辆识别代号
	private String clpp1;//车辆品牌
	private String hpztStr;//号牌状态名称
	private String msg;//不能办理的提示信息
	private boolean selected;//是否选中

	public String getHpzl() {
		return hpzl;
	}

	public String getHpzlStr() {
		return hpzlStr;
	}

	public String getHphm() {
		return hphm;
	}

	public String getClsbdh() {
		return clsbdh;
	}

	public String getClpp1() {
		return clpp1;
	}

	public String getHpztStr() {
		return hpztStr;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
