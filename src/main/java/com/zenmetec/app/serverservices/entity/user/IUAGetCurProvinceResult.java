/*
 * Read-only contract of three string values; getCurrentprovice must be implemented with exactly
 * this spelling.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUAGetCurProvinceResult {
	
	public String getCurrentprovice();//"22豫B",
	
	public String getSjhm();
	
	public String getXm();

}
