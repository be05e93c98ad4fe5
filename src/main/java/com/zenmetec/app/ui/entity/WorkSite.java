/*
 * Serializable record of a site's name, address, phone and start and end GPS strings.
 */
package com.zenmetec.app.ui.entity;

import java.io.Serializable;

public class WorkSite implements Serializable {
	public String siteName;
	public String siteAddress;
	public String sitePhone;
	public String startGps;
	public String endGps;
}
