/*
 * Four String getters plus two setters. Only dcl and hphm can be set, and hphm has no getter here.
 */
package com.zenmetec.app.serverservices.entity.violation;

public interface IXhsParam {
	
	public String getDcl();

	public String getFzjg();

	public String getHpzl();

	public String getXhs();

	public void setDcl(String dcl);

	public void setHphm(String hphm);
}
