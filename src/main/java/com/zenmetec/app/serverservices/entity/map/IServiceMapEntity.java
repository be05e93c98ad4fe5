/*
 * Serializable, mutable entry for one map point. It has nine settable properties: eight strings
 * and a float distance.
 */
package com.zenmetec.app.serverservices.entity.map;

import java.io.Serializable;

public interface IServiceMapEntity extends Serializable {
	public void setCompany(String company);

	public String getCompany();

	public void setAddress(String address);

	public String getAddress();

	public void setPhone(String phone);

	public String getPhone();

	public void setScope(String scope);

	public String getScope();

	public void setWorkTime(String workTime);

	public String getWorkTime();

	public void setId(String id);

	public String getId();

	/**
	 * Latitude and longitude are held as strings, so any numeric use must parse them first.
	 */
	public void setLatitude(String latitude);

	public String getLatitude();

	public void setLongitude(String lontitude);

	public String getLongitude();

	/**
	 * The distance is a stored float with its own setter, and this contract does not derive it
	 * from the latitude and longitude.
	 */
	public void setDistance(float distance);

	public float getDistance();
}
