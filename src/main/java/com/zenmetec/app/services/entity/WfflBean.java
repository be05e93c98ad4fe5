/*
 * Holds one dmz and dmsm pair with an int count, read through IWfflBean. count starts at 0 until
 * set. The fixed serialVersionUID keeps serialized instances readable after compatible edits to
 * the class.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IWfflBean;

import java.io.Serializable;

/**
 * 接口说明：违法统计查询结果类
 */
public class WfflBean implements IWfflBean, Serializable {
	private static final long serialVersionUID = -2097544838346735329L;
	private String dmz;
	private String dmsm;
	private int count;

	@Override
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String getDmz() {
		return dmz;
	}

	public void setDmz(String dmz) {
		this.dmz = dmz;
	}

	@Override
	public String getDmsm() {
		return dmsm;
	}

	public void setDmsm(String dmsm) {
		this.dmsm = dmsm;
	}

}
