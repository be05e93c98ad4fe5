/*
 * Single-getter interface that lets callers read a wwlsh string from any type that implements it.
 */
package com.zenmetec.app.serverservices.entity;

public interface IWwlsh {
	/**
	 * @return 网维流水号
	 */
	public String getWwlsh();
}
