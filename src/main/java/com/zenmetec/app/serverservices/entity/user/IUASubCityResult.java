/*
 * Read-only pair of strings, exposed as getKey and getValue.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUASubCityResult {
	
	public String getKey();//"440803",
	public String getValue();//"茂名市市辖区"
	
}
