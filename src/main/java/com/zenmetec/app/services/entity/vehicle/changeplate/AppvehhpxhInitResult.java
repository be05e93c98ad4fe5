/*
 * Carries one Serializable result made of an int count and a list of XnyChangeVehEntity. Nothing
 * here ties totalCount to the size of the list.
 */
package com.zenmetec.app.services.entity.vehicle.changeplate;

import java.io.Serializable;
import java.util.List;

public class AppvehhpxhInitResult implements Serializable {

	private static final long serialVersionUID = 630210217893830869L;
	/**
	 * Stays 0 until set, so a 0 alone does not show that the list is empty.
	 */
	private int totalCount;
	private List<XnyChangeVehEntity> xnyvehlist;
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public List<XnyChangeVehEntity> getXnyvehlist() {
		return xnyvehlist;
	}
	public void setXnyvehlist(List<XnyChangeVehEntity> xnyvehlist) {
		this.xnyvehlist = xnyvehlist;
	}
	
}
