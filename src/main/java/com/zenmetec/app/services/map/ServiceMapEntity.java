/*
 * Mutable bean for one service site marker on a map, with a plain getter and setter for each value
 * as required by IServiceMapEntity. The coordinates are kept as strings, so whoever places a
 * marker must parse them. The distance is a float that stays 0 until setDistance is called.
 */
package com.zenmetec.app.services.map;

import com.zenmetec.app.serverservices.entity.map.IServiceMapEntity;

/**
 * 服务网点地图标注：网点信息、坐标与距离
 */
public class ServiceMapEntity implements IServiceMapEntity {

	private static final long serialVersionUID = 1L;

	private String company;//网点名称
	private String address;//网点地址
	private String phone;//联系电话
	private String scope;//业务范围
	private String workTime;//办公时间
	private String id;//网点代码
	/**
	 * Stored as text exactly as it is set; there is no range or format check here, so a value that
	 * cannot be parsed is only noticed by the code that converts it.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	/**
	 * Not computed by this class. A value of 0 means either that it was never set or that the
	 * distance is truly zero, and the class cannot tell these apart.
	 */
	private float distance;//距离

	@Override
	public void setCompany(String company) {
		this.company = company;
	}

	@Override
	public String getCompany() {
		return company;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public String getAddress() {
		return address;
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
	public void setScope(String scope) {
		this.scope = scope;
	}

	@Override
	public String getScope() {
		return scope;
	}

	@Override
	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	@Override
	public String getWorkTime() {
		return workTime;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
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
	public void setDistance(float distance) {
		this.distance = distance;
	}

	@Override
	public float getDistance() {
		return distance;
	}
}
