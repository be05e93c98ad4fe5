/*
 * Holds six time values as strings, maxtime through maxtime4 and mintime, read through IYYTimeBean
 * getters and filled by setters. There is no parsing, ordering or range check, so nothing keeps
 * mintime consistent with the maxtime fields.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYTimeBean;

import java.io.Serializable;

public class YYTimeBean implements IYYTimeBean,Serializable{

	/**
	 * Fixes the version of the serialized form; changing it makes data serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = -3899285860010823469L;
	/**
	 * Unset fields stay null, and the getters return them unchanged.
	 */
	private String maxtime;
	private String maxtime1;
	private String maxtime2;
	private String maxtime3;
	private String maxtime4;
	private String mintime;

	@Override
	public String getMaxtime() {
		return maxtime;
	}

	public void setMaxtime(String maxtime) {
		this.maxtime = maxtime;
	}

	@Override
	public String getMaxtime1() {
		return maxtime1;
	}

	@Override
	public String getMaxtime2() {
		return maxtime2;
	}

	@Override
	public String getMaxtime3() {
		return maxtime3;
	}

	@Override
	public String getMaxtime4() {
		return maxtime4;
	}

	@Override
	public String getMintime() {
		return mintime;
	}

	public void setMaxtime1(String maxtime1) {
		this.maxtime1 = maxtime1;
	}

	public void setMaxtime2(String maxtime2) {
		this.maxtime2 = maxtime2;
	}

	public void setMaxtime3(String maxtime3) {
		this.maxtime3 = maxtime3;
	}

	public void setMaxtime4(String maxtime4) {
		this.maxtime4 = maxtime4;
	}

	public void setMintime(String mintime) {
		this.mintime = mintime;
	}
	
	 

}
