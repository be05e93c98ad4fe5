/*
 * Generic read-only login result whose getUserinfo returns the implementation's own IUserInfo
 * subtype U, alongside four strings and two string-to-string maps.
 */
package com.zenmetec.app.serverservices.entity.user;

import java.util.Map;

public interface IUserLoginResult<U extends IUserInfo> {
	
	public String getSid();
	
	public Map<String, String> getAPPST();
	
	public Map<String, String> getSids();
	
	public String getAPPTGT();
	
	public U getUserinfo();
	
	public String getEnctn();
	
	public String getUserHost();

}
