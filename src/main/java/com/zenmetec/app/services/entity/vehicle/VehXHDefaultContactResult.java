/*
 * Serializable result that pairs a list of brand and model entries with a VehxhInfoBean.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;
import java.util.List;

public class VehXHDefaultContactResult implements Serializable {
	private static final long serialVersionUID = -5691177594974495185L;
	
	public List<VehBrand> clppList;
	public VehxhInfoBean vehInfo;

	/**
	 * VehBrand is a non-static inner class, so each instance holds a hidden reference to an
	 * enclosing VehXHDefaultContactResult and cannot be created without one.
	 */
	public class VehBrand implements Serializable {
		private static final long serialVersionUID = -5553461359787392663L;
		
		public String clpp;
		public String clxh;
	}
	
}
