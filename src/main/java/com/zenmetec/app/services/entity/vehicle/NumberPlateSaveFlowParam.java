/*
 * Bundles thirteen string values as one INumberPlateSaveFlowParam request; the constructor sets
 * them together, and each has an interface getter. The fields have no access modifier, so other
 * classes in this package can read or overwrite them directly without the setters. None of the
 * values is checked.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INumberPlateSaveFlowParam;

public class NumberPlateSaveFlowParam implements INumberPlateSaveFlowParam {

	String fzjg;
	String jdcxh;
	String lpsfzq;
	String sflp;
	String sfyj;
	String sqyy;
	String sxh;
	String ywlx;
	String ywyy;
	String wddm;
	String lpsfyj;
	/**
	 * sxh1 and wddm1 are separate fields from sxh and wddm. Each is stored and returned
	 * independently, and nothing keeps the pairs equal.
	 */
	String sxh1;
	String wddm1;
	
	/**
	 * Thirteen positional Strings, with lpsfyj, sxh1 and wddm1 placed last after wddm rather than
	 * next to the fields they resemble. New call sites must follow this exact order, because a
	 * swap still compiles.
	 */
	public NumberPlateSaveFlowParam(String fzjg, String jdcxh, String lpsfzq,
			String sflp, String sfyj, String sqyy, String sxh, String ywlx,
			String ywyy, String wddm,String lpsfyj,String sxh1,String wddm1) {
		super();
		this.fzjg = fzjg;
		this.jdcxh = jdcxh;
		this.lpsfzq = lpsfzq;
		this.sflp = sflp;
		this.sfyj = sfyj;
		this.sqyy = sqyy;
		this.sxh = sxh;
		this.ywlx = ywlx;
		this.ywyy = ywyy;
		this.wddm = wddm;
		this.lpsfyj= lpsfyj;
		this.sxh1=sxh1;
		this.wddm1=wddm1;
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
	public String getLpsfzq() {
		return lpsfzq;
	}

	@Override
	public String getSflp() {
		return sflp;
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
	public String getYwlx() {
		return ywlx;
	}

	@Override
	public String getYwyy() {
		return ywyy;
	}

	@Override
	public String getWddm() {
		return wddm;
	}

	/**
	 * These setters exist only on this class; the interface exposes getters alone.
	 */
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setJdcxh(String jdcxh) {
		this.jdcxh = jdcxh;
	}

	public void setLpsfzq(String lpsfzq) {
		this.lpsfzq = lpsfzq;
	}

	public void setSflp(String sflp) {
		this.sflp = sflp;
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

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public void setYwyy(String ywyy) {
		this.ywyy = ywyy;
	}

	public void setWddm(String wddm) {
		this.wddm = wddm;
	}

	@Override
	public String getLpsfyj() {
		return lpsfyj;
	}

	@Override
	public String getSxh1() {
		return sxh1;
	}

	@Override
	public String getWddm1() {
		return wddm1;
	}

	public void setLpsfyj(String lpsfyj) {
		this.lpsfyj = lpsfyj;
	}

	public void setSxh1(String sxh1) {
		this.sxh1 = sxh1;
	}

	public void setWddm1(String wddm1) {
		this.wddm1 = wddm1;
	}

}
