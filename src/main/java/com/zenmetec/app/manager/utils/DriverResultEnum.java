/*
 * Enum whose single constant gives its constructor an object, which is cast to LicenseInfoResult
 * and kept in a public field.
 */
package com.zenmetec.app.manager.utils;

import com.zenmetec.app.services.entity.license.LicenseInfoResult;

public enum DriverResultEnum {

	LICENSE_INFO(LicenseInfoResult.class); // 基本信息

	public LicenseInfoResult licenseInfo;

	DriverResultEnum(Object obj) {
		this.licenseInfo= (LicenseInfoResult) obj;
	}
}
