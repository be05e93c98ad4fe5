/*
 * Exposes one string-to-string map through getAPPST, also declared on IUserLoginResult.
 */
package com.zenmetec.app.serverservices.entity.user;

import java.util.Map;

public interface IUserApplyStResult {

	public Map<String, String> getAPPST();

}
