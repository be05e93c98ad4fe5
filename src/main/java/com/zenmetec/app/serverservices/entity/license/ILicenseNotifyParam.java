/*
 * Mutable parameter of two strings, a keyword and a status, each with a getter and setter.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface ILicenseNotifyParam {
	String getKeyword();

	void setKeyword(String keyword);

	String getStatus();

	void setStatus(String status);
}
