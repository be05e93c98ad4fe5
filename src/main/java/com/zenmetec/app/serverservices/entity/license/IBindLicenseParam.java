/*
 * Mutable parameter of three strings, each read and written through a paired getter and setter.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IBindLicenseParam {
	String getDabh();

	String getJszh();

	String getChecksum();

	void setDabh(String dabh);

	void setJszh(String jszh);

	void setChecksum(String checksum);
}
