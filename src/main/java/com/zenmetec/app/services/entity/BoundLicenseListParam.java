/*
 * Holds the jszh and dabh strings for one request and returns them through the
 * IBoundLicenseListParam getters; the setters let a caller replace either value after
 * construction.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IBoundLicenseListParam;

/**
 * 类功能说明 
 *查询已绑定驾驶证list接口
 */
public class BoundLicenseListParam implements IBoundLicenseListParam{

	/**
	 * jszh: 驾驶证号
	 * dabh: 档案编号
	 */
	private String jszh;
	private String dabh;
	
	
	/**
	 * Both arguments are stored as given, with no null or format check.
	 */
	public BoundLicenseListParam(String jszh, String dabh) {
		super();
		this.jszh = jszh;
		this.dabh = dabh;
	}
	@Override
	public String getJszh() {
		return jszh;
	}
	public void setJszh(String jszh) {
		this.jszh = jszh;
	}
	@Override
	public String getDabh() {
		return dabh;
	}
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	
}
