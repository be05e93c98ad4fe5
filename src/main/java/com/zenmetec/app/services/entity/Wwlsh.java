/*
 * Wraps a single wwlsh string for IWwlsh; there is no constructor argument, so the value stays
 * null until setWwlsh is called.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IWwlsh;

public class Wwlsh implements IWwlsh {
	String wwlsh;
	
	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	@Override
	public String getWwlsh() {
		return wwlsh;
	}

	
	
}
