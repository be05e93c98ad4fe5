/*
 * Holds a validation flag, a status string, a vehicle serial number, a string-to-string map of
 * branch offices and a cross-district flag, all read through INsyyCheckStatusResult.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyCheckStatusResult;

import java.io.Serializable;
import java.util.Map;

public class NsyyCheckStatusResult implements INsyyCheckStatusResult, Serializable {
	/**
	 * Fixed serial version id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 6778920558245063570L;

	private boolean isValidated;

	private String vehStatus;
	
	private String xh; //车辆序列号
	
	/**
	 * Typed as Map, so serialization works only if the assigned map class is serializable;
	 * setFzjglist stores the caller's reference as given.
	 */
	private Map<String, String> fzjglist;	    // 分支机构列表
	
	private boolean distSupport;       		// true 支持跨辖区选择受理分支机构

	@Override
	public boolean isValidated() {
		return isValidated;
	}

	public void setValidated(boolean isValidated) {
		this.isValidated = isValidated;
	}

	public void setVehStatus(String vehStatus) {
		this.vehStatus = vehStatus;
	}

	@Override
	public String getVehStatus() {
		return vehStatus;
	}

	@Override
	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	@Override
	public Map<String, String> getFzjglist() {
		return fzjglist;
	}

	public void setFzjglist(Map<String, String> fzjglist) {
		this.fzjglist = fzjglist;
	}

	@Override
	public boolean isDistSupport() {
		return distSupport;
	}

	public void setDistSupport(boolean distSupport) {
		this.distSupport = distSupport;
	}
}
