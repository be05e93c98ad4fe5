/*
 * Mutable parameter with a single string property and its setter.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IUnbindLicenseParam {
	String getDabh();

	void setDabh(String dabh);
}
