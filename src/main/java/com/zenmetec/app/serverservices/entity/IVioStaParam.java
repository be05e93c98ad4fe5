/*
 * Read-only query input of year, hphm and hpzl, all Strings.
 */
package com.zenmetec.app.serverservices.entity;

public interface IVioStaParam {
	public String getYear();
	public String getHphm();
	public String getHpzl();
}
