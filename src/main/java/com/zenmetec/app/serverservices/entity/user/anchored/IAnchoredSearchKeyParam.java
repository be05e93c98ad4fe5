/*
 * Exposes one read-only string, getDwmc, with no setter declared.
 */
package com.zenmetec.app.serverservices.entity.user.anchored;

public interface IAnchoredSearchKeyParam {

	/**
	 * 获取单位名称<br>
	 * 
	 * @return String
	 */
	public String getDwmc();

}
