/*
 * Read-only entry holding an int count together with a dmsm and dmz string pair.
 */
package com.zenmetec.app.serverservices.entity;

public interface IWfflBean{
	public int getCount();
	public String getDmsm();
	public String getDmz();
}
