package com.zenmetec.app.serverservices.entity.user;

/**
 * Single-value check parameter, also inherited by IRegistCheckuservehdrvParam.
 */
public interface IRegistCheckuserdrvParam {
	
	/**
	 * 获取档案编号
	 * 
	 * @return {@link String}
	 */
	String getDabh();
}
