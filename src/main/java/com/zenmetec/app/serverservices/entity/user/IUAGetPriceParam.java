/*
 * Read-only contract of five string codes, each carried as text even when it looks numeric.
 */
package com.zenmetec.app.serverservices.entity.user;

public interface IUAGetPriceParam {
	
	public String getDqcs();//"440800",
	
	public String getFzjg();//"241",
	
	public String getSfdm();//"24",
	
	public String getYdlx();//"0",
	
	public String getYjlx();//"1"

}
