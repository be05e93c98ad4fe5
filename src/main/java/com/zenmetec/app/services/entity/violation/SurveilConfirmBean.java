/*
 * Serializable entry for ISurveilConfirmBean holding nine private String fields. The getters carry
 * @Override and the setters do not. Getters and setters are interleaved rather than grouped, and
 * none of them checks or converts its value.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmBean;

import java.io.Serializable;

public class SurveilConfirmBean implements ISurveilConfirmBean,Serializable {

	/**
	 * Fixes the serialized form; changing it makes copies serialized earlier fail to load.
	 */
	private static final long serialVersionUID = -8172391211440852933L;
	
	private String xh;
	private String wfdz;
	/**
	 * Kept as text like the other fields; this class does no numeric handling.
	 */
	private String fkje;
	private String wfms;
	private String wfjfs;
	private String wfsj;
	private String jdsbh;
	private String cfdw;
	private String clsj;
	

	@Override
	public String getCfdw() {
		return cfdw;
	}
	public void setCfdw(String cfdw) {
		this.cfdw = cfdw;
	}
	@Override
	public String getXh() {
		return xh;
	}
	
	@Override
	public String getWfdz() {
		return wfdz;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	@Override
	public String getFkje() {
		return fkje;
	}

	@Override
	public String getWfms() {
		return wfms;
	}

	@Override
	public String getWfjfs() {
		return wfjfs;
	}

	@Override
	public String getWfsj() {
		return wfsj;
	}
	
	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	public void setWfms(String wfms) {
		this.wfms = wfms;
	}

	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}
	@Override
	public String getJdsbh() {
		return jdsbh;
	}
	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}
	@Override
	public String getClsj() {
		return clsj;
	}
	public void setClsj(String clsj) {
		this.clsj = clsj;
	}

}
