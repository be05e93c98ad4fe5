/*
 * One bookable date for a plate-change appointment. The date and the selected flag have setters so
 * the UI can build and mark dates, while the status string can only be read.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;

/**
 * 换号预约可选日期
 */
public class HpyyDateEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String yyrq;//预约日期 yyyy-MM-dd
	private String zt;//状态，0可约
	private boolean selected;//是否选中

	public String getYyrq() {
		return yyrq;
	}

	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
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
