/*
 * Read-only contract of an int app type and the get_122_gt string, matching two getters of
 * IUserApplyStParam.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUserLogoutParam {
	
	public int getAppType();
	
	public String get_122_gt();

}
