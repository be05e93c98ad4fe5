/*
 * Read-only contract of an int app type plus two strings, getAppid and get_122_gt.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUserApplyStParam {

	public int getAppType();
	
	public String getAppid();
	
	public String get_122_gt();

}
