package com.zenmetec.app.serverservices.entity.user;

/**
 * Any implementor must supply all four values, and IRegistCheckuservehdrvParam inherits them.
 */
public interface IRegistCheckuservehParam {
	
	/**
	 * 获取登记证书编号
	 * 
	 * @return {@link String}
	 */
	String getDjzsbh();
	
	/**
	 * 获取号牌号码
	 * 
	 * @return {@link String}
	 */
	String getHphm();
	
	/**
	 * 获取号牌种类
	 * 
	 * @return {@link String}
	 */
	String getHpzl();
	
	/**
	 * 获取发动机号
	 * 
	 * @return {@link String}
	 */
	String getFdjh();

}
