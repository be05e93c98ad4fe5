/*
 * Holds one public ddh string; the constructor sets it, and any code may read or change it
 * directly.
 */
package com.zenmetec.app.services.entity;

public class GetIllegalProcessParam {
	public String ddh;

	public GetIllegalProcessParam(String ddh) {
		super();
		this.ddh = ddh;
	}
}
