/*
 * Carries two public string fields with no accessors, so callers read and write them directly; the
 * class is serializable.
 */
package com.zenmetec.app.services.entity.certification;

import java.io.Serializable;

public class CertifyParam implements Serializable {

	private static final long serialVersionUID = -5522063176460481856L;
	
	/**
	 * 业务编号
	 */
	public String bizNo;
	
	/**
	 * 商户标识
	 */
	public String merchantID;

}
