/*
 * Carries xh and fzjg as one IVehBhlCVcheckStatusParam; the constructor sets both, and they are
 * returned unchanged. The fields are package-private, so same-package code can also set them
 * directly.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlCVcheckStatusParam;

public class VehBhlCVcheckStatusParam implements IVehBhlCVcheckStatusParam {
	String xh;
	String fzjg;
	
	public VehBhlCVcheckStatusParam(String xh, String fzjg) {
		super();
		this.xh = xh;
		this.fzjg = fzjg;
	}
	
	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	@Override
	public String getXh() {
		
		return xh;
	}

	@Override
	public String getFzjg() {
		
		return fzjg;
	}

}
