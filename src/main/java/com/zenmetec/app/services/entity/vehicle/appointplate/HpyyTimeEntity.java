/*
 * One time slot of a plate-change appointment, holding a sequence number, start and end times,
 * booking status text and state as read-only strings. The selected flag is the only mutable field
 * and tracks the user's choice in a list.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;

/**
 * 换号预约时段
 */
public class HpyyTimeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String xh;//序号
	private String ksjcsj;//开始检测时间
	private String jsjcsj;//结束检测时间
	private String yyqk;//预约情况
	private String zt;//状态
	private boolean selected;//是否选中

	public String getXh() {
		return xh;
	}

	public String getKsjcsj() {
		return ksjcsj;
	}

	public String getJsjcsj() {
		return jsjcsj;
	}

	public String getYyqk() {
		return yyqk;
	}

	public String getZt() {
		return zt;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
