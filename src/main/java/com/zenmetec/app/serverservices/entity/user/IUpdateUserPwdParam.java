/*
 * Read-only contract exposing getOldpasswd plus two new-password strings, getNewpasswd1 and
 * getNewpasswd2.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUpdateUserPwdParam {
	
	public String getOldpasswd();
	
	public String getNewpasswd1();
	
	public String getNewpasswd2();

}
