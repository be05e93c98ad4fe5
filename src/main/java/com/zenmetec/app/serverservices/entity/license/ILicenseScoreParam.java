/*
 * Mutable parameter of four strings, including a captcha value, each with a getter and setter.
 * getDabh and getJszh also appear on IBindLicenseParam.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface ILicenseScoreParam {
	String getDabh();

	void setDabh(String dabh);

	String getJszh();

	void setJszh(String jszh);

	String getCaptcha();

	void setCaptcha(String captcha);

	String getJyw();

	void setJyw(String jyw);
}
