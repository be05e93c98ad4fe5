/*
 * Holds one IAppYwyy, a list of others and a text field tgcl, which setTgcl(int) can derive.
 */
package com.zenmetec.app.manager.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;

import java.io.Serializable;
import java.util.List;

public class YwlxEntity implements Serializable {

	IAppYwyy appYwyy;
	List<IAppYwyy> appsqyyEntitys;
	String tgcl;

	public String getTgcl() {
		return tgcl;
	}

	public void setTgcl(String tgcl) {
		this.tgcl = tgcl;
	}

	public List<IAppYwyy> getAppsqyyEntitys() {
		return appsqyyEntitys;
	}

	/**
	 * Needs appYwyy set first, since this method and the three getters below read it directly. A
	 * value containing 补 sets 无需材料 whatever ljfs is; otherwise 1 gives 原号牌, 2 gives 原行驶证, and any
	 * other number leaves tgcl as it was.
	 */
	public void setTgcl(int ljfs) {
		if (appYwyy.getYwyyValue().contains("补")) {
			this.setTgcl("无需材料");
		} else {
			if (ljfs == 1) {
				this.setTgcl("原号牌");
			} else if (ljfs == 2) {
				this.setTgcl("原行驶证");
			}
		}
	}

	public void setAppsqyyEntitys(List<IAppYwyy> appsqyyEntitys) {
		this.appsqyyEntitys = appsqyyEntitys;
	}

	public IAppYwyy getAppYwyy() {
		return appYwyy;
	}

	public void setAppYwyy(IAppYwyy appYwyy) {
		this.appYwyy = appYwyy;
	}

	public String getYwyyKey() {
		return appYwyy.getYwyyKey();
	}

	public String getYwyyValue() {
		return appYwyy.getYwyyValue();
	}

	public String getSqyykey() {
		return appYwyy.getSqyykey();
	}

}
