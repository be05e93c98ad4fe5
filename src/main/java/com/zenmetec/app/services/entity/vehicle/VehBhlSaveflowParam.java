/*
 * Carries eight string values for a save-flow request. Callers read them through
 * IVehBhlSaveflowParam, and only this concrete class adds setters. An instance can be built all at
 * once through the full constructor, or built empty and filled field by field.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehBhlSaveflowParam;

public class VehBhlSaveflowParam implements IVehBhlSaveflowParam  {
	private String fzjg;
	private String jdcxh;
	private String sfyj;
	private String sqyy;
	private String sxh;
	private String wddm;
	private String ywlx;
	private String ywyy;
	
	/**
	 * Leaves all eight fields null until the setters fill them.
	 */
	public VehBhlSaveflowParam() {
		super();
	}

	/**
	 * All eight parameters are Strings in the same order as the fields, so swapped arguments
	 * compile without error and only show up later as wrong values.
	 */
	public VehBhlSaveflowParam(String fzjg, String jdcxh, String sfyj, String sqyy, String sxh, String wddm,
			String ywlx, String ywyy) {
		super();
		this.fzjg = fzjg;
		this.jdcxh = jdcxh;
		this.sfyj = sfyj;
		this.sqyy = sqyy;
		this.sxh = sxh;
		this.wddm = wddm;
		this.ywlx = ywlx;
		this.ywyy = ywyy;
	}
	
	@Override
	public String getFzjg() {
		return fzjg;
	}
	@Override
	public String getJdcxh() {
		return jdcxh;
	}
	@Override
	public String getSfyj() {
		return sfyj;
	}
	@Override
	public String getSqyy() {
		return sqyy;
	}
	@Override
	public String getSxh() {
		return sxh;
	}
	@Override
	public String getWddm() {
		return wddm;
	}
	@Override
	public String getYwlx() {
		return ywlx;
	}
	@Override
	public String getYwyy() {
		return ywyy;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public void setJdcxh(String jdcxh) {
		this.jdcxh = jdcxh;
	}
	public void setSfyj(String sfyj) {
		this.sfyj = sfyj;
	}
	public void setSqyy(String sqyy) {
		this.sqyy = sqyy;
	}
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public void setYwyy(String ywyy) {
		this.ywyy = ywyy;
	}
}
