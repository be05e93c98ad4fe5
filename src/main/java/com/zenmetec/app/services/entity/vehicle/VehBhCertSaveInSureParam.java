/*
 * Bundles eight string values as one IVehBhCertSaveInSureParam; the constructor sets them, and the
 * interface getters read them back. The fields have no access modifier, so same-package code can
 * change them directly. Nothing is validated or converted, so each value stays exactly the text
 * the caller gave, null included.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehBhCertSaveInSureParam;

public class VehBhCertSaveInSureParam implements IVehBhCertSaveInSureParam {

	String bxgs;
	String bxje;
	String bxpzh;
	String sxrq;
	String zzrq;
	String xh;
	String hpzl;
	String hphm;
	
	/**
	 * The argument order is bxgs, bxje, bxpzh, sxrq, zzrq, xh, hpzl, hphm; all are Strings, so a
	 * swapped pair compiles.
	 */
	public VehBhCertSaveInSureParam(String bxgs, String bxje, String bxpzh,
			String sxrq, String zzrq, String xh, String hpzl, String hphm) {
		super();
		this.bxgs = bxgs;
		this.bxje = bxje;
		this.bxpzh = bxpzh;
		this.sxrq = sxrq;
		this.zzrq = zzrq;
		this.xh = xh;
		this.hpzl = hpzl;
		this.hphm = hphm;
	}

	@Override
	public String getBxgs() {
		return bxgs;
	}

	@Override
	public String getBxje() {
		return bxje;
	}

	@Override
	public String getBxpzh() {
		return bxpzh;
	}

	@Override
	public String getSxrq() {
		return sxrq;
	}

	@Override
	public String getZzrq() {
		return zzrq;
	}

	@Override
	public String getXh() {
		return xh;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	/**
	 * These setters exist only on this class, not on the interface.
	 */
	public void setBxgs(String bxgs) {
		this.bxgs = bxgs;
	}

	public void setBxje(String bxje) {
		this.bxje = bxje;
	}

	public void setBxpzh(String bxpzh) {
		this.bxpzh = bxpzh;
	}

	public void setSxrq(String sxrq) {
		this.sxrq = sxrq;
	}

	public void setZzrq(String zzrq) {
		this.zzrq = zzrq;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	
	
}
