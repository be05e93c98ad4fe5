/*
 * Query parameter that exposes two values for reading but only setJyw for writing. getType returns
 * a primitive int.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface ILicenseVioQueryParam {
	String getSfzmhm();

	int getType();

	void setJyw(String jyw);
}
