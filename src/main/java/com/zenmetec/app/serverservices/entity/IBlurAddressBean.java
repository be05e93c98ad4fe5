package com.zenmetec.app.serverservices.entity;

/**
 * <p />
 * 模糊查询结果类
 * 
 */
public interface IBlurAddressBean {

	/**
	 * 地址
	 * 
	 * @return
	 */
	public String getAddress();

	/**
	 * 
	 * @return 邮政编码
	 */
	public String getCode();

	/**
	 * Redeclaring toString adds no obligation, since Object's version already satisfies it.
	 */
	@Override
	public String toString();
}
