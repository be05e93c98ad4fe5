/*
 * Mutable result of three strings and one primitive int, getLjjf. The int cannot be null and
 * matches the int type of getLjjf on ILicenseInfoResult.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface ILicenseScoreResult {
	String getXm();

	void setXm(String xm);

	String getZjcx();

	void setZjcx(String zjcx);

	String getSfzmhm();

	void setSfzmhm(String sfzmhm);

	int getLjjf();

	void setLjjf(int ljjf);
}
