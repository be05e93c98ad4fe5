/*
 * Mutable parameter of five strings, each with a getter and setter. getDzyx, getLxzsxxdz and
 * getSjhm share names with ILicenseInfoResult, so values can be copied across by matching getters
 * to setters.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IUpdateUserBoundLicenseParam {
	String getDzyx();

	void setDzyx(String dzyx);

	String getLxzsxxdz();

	void setLxzsxxdz(String lxzsxxdz);

	String getSjhm();

	void setSjhm(String sjhm);

	String getYzbm();

	void setYzbm(String yzbm);

	String getYzm();

	void setYzm(String yzm);
}
