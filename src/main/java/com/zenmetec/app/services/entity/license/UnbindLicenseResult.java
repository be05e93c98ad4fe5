package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IUnbindLicenseResult;

/**
 * <code>UnbindLicenseResult</code>
 * <p/>
 * 解除驾驶证绑定返回<br>
 */
public class UnbindLicenseResult implements IUnbindLicenseResult {

}
