/*
 * Serializable pair of strings, a key and its value, each set and read through plain accessors
 * with no checks or derived state.
 */
package com.zenmetec.app.manager.entity.vehicle;

import java.io.Serializable;

public class VehicleReasonTypeEntity implements Serializable {

	private String ywyyKey;

	private String ywyyValue;

	public String getYwyyKey() {
		return ywyyKey;
	}

	public void setYwyyKey(String ywyyKey) {
		this.ywyyKey = ywyyKey;
	}

	public String getYwyyValue() {
		return ywyyValue;
	}

	public void setYwyyValue(String ywyyValue) {
		this.ywyyValue = ywyyValue;
	}

}
