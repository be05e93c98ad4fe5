/*
 * Serializable result holder whose ten public String fields are filled and read directly, with no
 * accessors or checks; counts and times are all kept as text.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class VehHDCheckResult implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized forms readable across rebuilds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 5472960046703358850L;

	public String endTime;
	public String startTime;
	public String randCount;
	public String validCount;
	public String tempTime;
	public String validCgCount;
	public String sjhpgs;
	public String sjxhcs;
	public String xhMinNum;
	public String sfzmmcStr;

}
