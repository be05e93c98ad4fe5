/*
 * Read-only parameter of three strings. getSgsx is also declared on IHZinitSavehzParam.
 */
package com.zenmetec.app.serverservices.entity.license;

public interface IYqSaveYqParam {
	String getQtyy();

	String getYqyy();

	String getSgsx();
}
