/*
 * Serializable result of two strings and a XuanHaoTwoBean, which must itself be serializable
 * whenever two is set.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class VehLockNumberResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public String zssdsc;
	public XuanHaoTwoBean two;
	public String hphm;
	
}
