/*
 * Read-only contract of eight string values for a login call; getAppType is a String here, while
 * IUserApplyStParam and IUserLogoutParam declare it as int.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUserLoginParam {
	
	public String getUsername();
	
	public String getPassword();
	
	public String getCaptcha();
	
	public String getAppType();
	
	public String getPhase();
	
	public String getUsertype();
	
	public String getDeviceId();
	
	public String getGps();

}
