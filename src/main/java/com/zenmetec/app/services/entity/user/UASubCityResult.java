/*
 * Read-only key and value item returned through the interface getters. key is a code held as a
 * String, so it is compared as text rather than as a number.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUASubCityResult;

/**
 * 下级行政区划：代码与名称
 */
public class UASubCityResult implements IUASubCityResult {

	private String key;//"440803"
	private String value;//"茂名市市辖区"

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}
}
