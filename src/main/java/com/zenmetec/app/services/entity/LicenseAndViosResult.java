/*
 * Groups three lists returned together, license info, violations and force handler results, each
 * read through ILicenseAndViosResult and filled by its own setter.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ILicenseAndViosResult;
import com.zenmetec.app.services.entity.license.LicenseForceHandlerResult;
import com.zenmetec.app.services.entity.license.LicenseInfoResult;
import com.zenmetec.app.services.entity.license.LicenseVioResult;

import java.util.List;

public class LicenseAndViosResult implements ILicenseAndViosResult {

	/**
	 * Each list is null until set and is returned as the same reference, so changes a caller makes
	 * to it show up here.
	 */
	List<LicenseInfoResult> drvs;
	List<LicenseVioResult> vios;
	List<LicenseForceHandlerResult> forc;
	
	@Override
	public List<LicenseInfoResult> getDrvs() {
		return drvs;
	}
	public void setDrvs(List<LicenseInfoResult> drvs) {
		this.drvs = drvs;
	}
	@Override
	public List<LicenseVioResult> getVios() {
		return vios;
	}
	public void setVios(List<LicenseVioResult> vios) {
		this.vios = vios;
	}
	@Override
	public List<LicenseForceHandlerResult> getForc() {
		return forc;
	}
	public void setForc(List<LicenseForceHandlerResult> forc) {
		this.forc = forc;
	}

}
