/*
 * One site where a plate-change appointment can be made, with its code, name and contact details.
 * Only the selected flag can change, which lets a list mark the chosen site.
 */
package com.zenmetec.app.services.entity.vehicle.appointplate;

import java.io.Serializable;

/**
 * 换号预约网点（号牌所）
 */
public class HpyyPlaceSite implements Serializable {

	private static final long serialVersionUID = 1L;

	private String wddm;//网点代码
	private String wdmc;//网点名称
	private String lxdz;//联系地址
	private String lxdh;//联系电话
	/**
	 * Kept as one raw string; this class does not split, parse or check the coordinates.
	 */
	private String gps;//GPS坐标
	private boolean selected;//是否选中

	public String getWddm() {
		return wddm;
	}

	public String getWdmc() {
		return wdmc;
	}

	public String getLxdz() {
		return lxdz;
	}

	public String getLxdh() {
		return lxdh;
	}

	public String getGps() {
		return gps;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
