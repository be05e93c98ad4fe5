/*
 * Mutable Serializable pair of sgss and zrtjjg strings with plain getters and setters that store
 * values unchanged.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 事故信息确认：事故事实与责任调解结果
 */
public class AccidentConfirmInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sgss;//事故事实
	private String zrtjjg;//责任调解结果

	public String getSgss() {
		return sgss;
	}

	public void setSgss(String sgss) {
		this.sgss = sgss;
	}

	public String getZrtjjg() {
		return zrtjjg;
	}

	public void setZrtjjg(String zrtjjg) {
		this.zrtjjg = zrtjjg;
	}
}
