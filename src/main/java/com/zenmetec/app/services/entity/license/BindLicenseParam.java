/*
 * Implements IBindLicenseParam as a three-String holder. The constructor sets all three values at
 * once, and the setters can replace them later. No method checks for null or empty input, so that
 * check is up to callers.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IBindLicenseParam;

public class BindLicenseParam implements IBindLicenseParam {
	
	/**驾驶证号，必填*/
	private String jszh  ;
	/**档案编号，必填*/
	private String dabh  ;
	/**校验码，必填*/
	private String checksum  ;
	
	@Override
	public void setJszh(String jszh) {
		this.jszh = jszh;
	}
	
	/**
	 * This is the only constructor, so every instance must be created with all three values, even
	 * if they are null.
	 */
	public BindLicenseParam(String jszh, String dabh, String checksum) {
		this.jszh = jszh;
		this.dabh = dabh;
		this.checksum = checksum;
	}

	@Override
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}
	@Override
	public String getJszh() {
		return this.jszh;
	}
	@Override
	public String getDabh() {
		return this.dabh;
	}
	@Override
	public String getChecksum() {
		return this.checksum;
	}
	@Override
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

}
