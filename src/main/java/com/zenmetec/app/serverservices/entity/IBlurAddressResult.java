package com.zenmetec.app.serverservices.entity;

import java.util.List;

/**
 * <p />
 * 模糊地址查询结果
 * 
 * 
 */
public interface IBlurAddressResult<T extends IBlurAddressBean> {

	/**
	 * 查询结果集
	 * 
	 * @return
	 */
	public List<T> getResult();
}
