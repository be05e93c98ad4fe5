/*
 * Carries three int sizes for a license and violation query; its setters, unlike those of most
 * params here, are declared by ILicenseAndViosParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ILicenseAndViosParam;

public class LicenseAndViosParam implements ILicenseAndViosParam {

	private int drvSize;
	private int vioSize;
	private int forcSize;
	
	
	/**
	 * Leaves all three sizes at 0 until the setters are called.
	 */
	public LicenseAndViosParam() {
		super();
	}
	
	/**
	 * Sets all three sizes at once, in the order drvSize, vioSize, forcSize.
	 */
	public LicenseAndViosParam(int drvSize, int vioSize, int forcSize) {
		this.drvSize = drvSize;
		this.vioSize = vioSize;
		this.forcSize = forcSize;
	}

	@Override
	public int getDrvSize() {
		return drvSize;
	}
	@Override
	public void setDrvSize(int drvSize) {
		this.drvSize = drvSize;
	}
	@Override
	public int getVioSize() {
		return vioSize;
	}
	@Override
	public void setVioSize(int vioSize) {
		this.vioSize = vioSize;
	}
	@Override
	public int getForcSize() {
		return forcSize;
	}
	@Override
	public void setForcSize(int forcSize) {
		this.forcSize = forcSize;
	}
	
	
}
