/*
 * Carries a single serializable search key, dwmc, set at construction or through the setter and
 * read through the IAnchoredSearchKeyParam getter.
 */
package com.zenmetec.app.services.entity.user.anchored;

import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredSearchKeyParam;

import java.io.Serializable;

public class AnchoredSearchKeyParam implements IAnchoredSearchKeyParam, Serializable {
	
	private String dwmc;
	
	/**
	 * No no-argument constructor is declared, so every instance must be given a dwmc, even if
	 * null.
	 */
	public AnchoredSearchKeyParam(String dwmc) {
		this.dwmc = dwmc;
	}
	
	/**
	 * @param dwmc the 单位名称 to set
	 */
	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}
	/**
	 * @return the 单位名称
	 */
	@Override
	public String getDwmc() {
		return dwmc;
	}
	

	

}
