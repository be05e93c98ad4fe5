/*
 * Wraps one string, xh, which is set by the constructor or setXh and read back through getXh.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.IXhParam;

public class XhParam implements IXhParam {

	String xh;

	public XhParam(String xh) {
		this.xh = xh;
	}

	@Override
	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

}
