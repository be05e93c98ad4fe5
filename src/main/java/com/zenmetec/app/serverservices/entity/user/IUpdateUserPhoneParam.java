/*
 * Declares only a setter for sjhm, so through this type the value can be written but not read.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUpdateUserPhoneParam {
	
	void setSjhm(String sjhm);

}
