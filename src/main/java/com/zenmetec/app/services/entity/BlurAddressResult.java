/*
 * Wraps a list of address items of type T; with no constructor or setter here, result stays null
 * unless it is filled from outside the class.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IBlurAddressBean;
import com.zenmetec.app.serverservices.entity.IBlurAddressResult;

import java.util.List;

/**
 * 模糊地址查询结果
 */
public class BlurAddressResult<T extends IBlurAddressBean> implements IBlurAddressResult<T> {

	private List<T> result;

	@Override
	public List<T> getResult() {
		return result;
	}
}
