/*
 * Exposes one string, getSxh, the accessor name also used on IUASaveParam and IUAResult.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUAXHParam {

	public String getSxh();//"0000001"

}
