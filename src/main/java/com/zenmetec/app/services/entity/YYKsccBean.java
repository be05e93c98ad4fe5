/*
 * Holds string values and a selection flag, with one accessor per field; nothing is computed, and
 * unset strings read as null.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYKsccBean;

import java.io.Serializable;

public class YYKsccBean implements IYYKsccBean,Serializable {
	private String ccmc;
	/**
	 * The boolean accessors are isSelect and setSelect, so bean tools see this as a property named
	 * select, not isSelect.
	 */
	private boolean isSelect;
	/**
	 * kscc and ksccStr are independent fields; setting one leaves the other unchanged.
	 */
	private String kscc;
	private String ksccStr;
	
	public String getKsccStr() {
		return ksccStr;
	}
	public void setKsccStr(String ksccStr) {
		this.ksccStr = ksccStr;
	}
	private String ksrs;
	private String lstdkkrs;
	private String lstdyyrs;


	public String getLstdkkrs() {
		return lstdkkrs;
	}
	public void setLstdkkrs(String lstdkkrs) {
		this.lstdkkrs = lstdkkrs;
	}
	public String getLstdyyrs() {
		return lstdyyrs;
	}
	public void setLstdyyrs(String lstdyyrs) {
		this.lstdyyrs = lstdyyrs;
	}
	/**
	 * state and stateStr are likewise separate, and no method derives one from the other.
	 */
	private String state;
	private String stateStr;
	
	private String yyqk;
	
	public String getYyqk() {
		return yyqk;
	}
	public void setYyqk(String yyqk) {
		this.yyqk = yyqk;
	}

	public String getCcmc() {
		return ccmc;
	}
	
	public String getKsrs() {
		return ksrs;
	}
	public String getYyrs() {
		return yyrs;
	}
	public void setCcmc(String ccmc) {
		this.ccmc = ccmc;
	}
	public void setKsrs(String ksrs) {
		this.ksrs = ksrs;
	}
	public void setYyrs(String yyrs) {
		this.yyrs = yyrs;
	}
	private String yyrs;
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	@Override
	public String getKscc() {
		return kscc;
	}
	@Override
	public String getState() {
		return state;
	}
	@Override
	public String getStateStr() {
		return stateStr;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStateStr(String stateStr) {
		this.stateStr = stateStr;
	} 	
	
}
