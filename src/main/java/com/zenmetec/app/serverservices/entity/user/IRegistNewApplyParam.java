/*
 * Declares one read-only string, getBindtype, as its only member.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IRegistNewApplyParam {
	
	String getBindtype();	//用户身份类型

}
