/*
 * Wraps one xh string for IXHParam; the constructor sets it, and setXh can replace it later.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IXHParam;

public class XHParam implements IXHParam {
	
	private String xh;
	
	public XHParam(String xh){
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
