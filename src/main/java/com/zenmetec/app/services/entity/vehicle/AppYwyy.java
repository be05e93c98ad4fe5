/*
 * Carries a business-reason key and its value, plus a separate application-reason key, readable
 * through IAppYwyy and written through plain setters.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IAppYwyy;

public class AppYwyy implements IAppYwyy {

	private String ywyyKey; // 业务原因名称
	private String ywyyValue;// 业务原因说明

	private String sqyykey;// 申请原因key

	public AppYwyy() {

	}

	/**
	 * Fills only the key and value; sqyykey stays null until setSqyykey is called.
	 */
	public AppYwyy(String ywyyKey, String ywyyValue) {
		this.ywyyKey = ywyyKey;
		this.ywyyValue = ywyyValue;
	}

	@Override
	public String getYwyyKey() {
		return ywyyKey;
	}

	@Override
	public String getYwyyValue() {
		return ywyyValue;
	}

	public void setYwyyKey(String ywyyKey) {
		this.ywyyKey = ywyyKey;
	}

	public void setYwyyValue(String ywyyValue) {
		this.ywyyValue = ywyyValue;
	}

	@Override
	public String getSqyykey() {
		return sqyykey;
	}

	public void setSqyykey(String sqyykey) {
		this.sqyykey = sqyykey;
	}

}
