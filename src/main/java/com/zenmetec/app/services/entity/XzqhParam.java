/*
 * Wraps one xzqh string for IXzqhParam; the only constructor takes it, and setXzqh can replace it
 * afterwards.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IXzqhParam;

public class XzqhParam implements IXzqhParam{
	private String xzqh;
	
	public XzqhParam(String xzqh){
		this.xzqh =xzqh;
	}
	
	@Override
	public String getXzqh() {
		return xzqh;
	}

	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}
}
