/*
 * Holds one sfdm string, which only the constructor sets.
 */
package com.zenmetec.app.services.entity;

public class CityParam {

	/**
	 * 省份代码
	 */ 
	private String sfdm;

	public CityParam(String sfdm) {
		super();
		this.sfdm = sfdm;
	}
	
}
