package com.zenmetec.app.services.license;

/**
 * 类型标记
 *
 */
interface LicenseMarker {

}
