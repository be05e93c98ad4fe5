/*
 * Holds one address match as an address and a code; toString returns the address alone, so a
 * default list rendering shows only that text.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IBlurAddressBean;

/**
 * 模糊地址查询结果项：地址与邮政编码
 */
public class BlurAddressBean implements IBlurAddressBean {

	private String address;
	private String code;

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public String getCode() {
		return code;
	}

	/**
	 * 下拉提示中显示地址
	 */
	@Override
	public String toString() {
		return address;
	}
}
