/*
 * Holds three strings, clsbdh, glbm and xzqh, and exposes them read-only through
 * IVehXHCheckClsdbhParam.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehXHCheckClsdbhParam;

public class VehXHCheckClsdbhParam implements IVehXHCheckClsdbhParam {
	
	private String clsbdh;
	private String glbm;
	private String xzqh;
	
	/**
	 * This is the only constructor, so every instance starts with all three values from the
	 * caller. The order is clsbdh, glbm, xzqh, while VehIdentifyCheckParam takes glbm, xzqh,
	 * clsbdh, yzm, so take care when passing values between the two.
	 */
	public VehXHCheckClsdbhParam(String clsbdh, String glbm, String xzqh) {
		super();
		this.clsbdh = clsbdh;
		this.glbm = glbm;
		this.xzqh = xzqh;
	}
	@Override
	public String getClsbdh() {
		return clsbdh;
	}
	@Override
	public String getGlbm() {
		return glbm;
	}
	@Override
	public String getXzqh() {
		return xzqh;
	}
	public void setClsbdh(String clsbdh) {
		this.clsbdh = clsbdh;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}
}
