/*
 * Holds one code entry, with its code type, type description, code value and sequence string,
 * readable through INsyyMainBusBaseResult; NsyyMainBusResult extends it and adds two lists of
 * entries.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;

import java.io.Serializable;

public class NsyyMainBusBaseResult implements INsyyMainBusBaseResult,
		Serializable {
	/**
	 * Being Serializable lets instances be stored inside the serialized lists of
	 * NsyyMainBusTopResult.
	 */
	private static final long serialVersionUID = 7523786521400767571L;

	private String dmlx; // 代码类型
	private String dmlxDesc; // 代码类型说明
	private String dmz; // 代码值
	private String xh; // 序号

	public NsyyMainBusBaseResult() {

	}

	@Override
	public String getDmlx() {
		return dmlx;
	}

	@Override
	public String getDmlxDesc() {
		return dmlxDesc;
	}

	@Override
	public String getDmz() {
		return dmz;
	}

	@Override
	public String getXh() {
		return xh;
	}

	public void setDmlx(String dmlx) {
		this.dmlx = dmlx;
	}

	public void setDmlxDesc(String dmlxDesc) {
		this.dmlxDesc = dmlxDesc;
	}

	public void setDmz(String dmz) {
		this.dmz = dmz;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}
}
