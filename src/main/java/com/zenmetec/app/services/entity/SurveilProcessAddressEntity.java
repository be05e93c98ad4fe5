/*
 * Mutable bean of eight String fields for one site; each field has an interface getter and setter
 * that store and return values without validation or conversion.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ISurveilProcessAddressEntity;

/**
 * 违法处理网点：名称、地址、电话、距离、业务范围、坐标与办公时间
 */
public class SurveilProcessAddressEntity implements ISurveilProcessAddressEntity {

	/**
	 * Fixed at 1 so serialized copies stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String company_name;//网点名称
	private String company_address;//网点地址
	private String phone;//联系电话
	/**
	 * distance is text, so sorting on it without parsing is lexical: "10" sorts before "9".
	 */
	private String distance;//距离
	private String scope;//业务范围
	/**
	 * The coordinates are Strings, so they need parsing first; Double.parseDouble("23.1") gives
	 * 23.1, while an empty string throws NumberFormatException.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	private String work_time;//办公时间

	@Override
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	@Override
	public String getCompany_name() {
		return company_name;
	}

	@Override
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}

	@Override
	public String getCompany_address() {
		return company_address;
	}

	@Override
	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getPhone() {
		return phone;
	}

	@Override
	public void setDistance(String distance) {
		this.distance = distance;
	}

	@Override
	public String getDistance() {
		return distance;
	}

	@Override
	public void setScope(String scope) {
		this.scope = scope;
	}

	@Override
	public String getScope() {
		return scope;
	}

	@Override
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public String getLatitude() {
		return latitude;
	}

	@Override
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@Override
	public String getLongitude() {
		return longitude;
	}

	@Override
	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}

	@Override
	public String getWork_time() {
		return work_time;
	}
}
