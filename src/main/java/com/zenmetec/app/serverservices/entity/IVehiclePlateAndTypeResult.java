package com.zenmetec.app.serverservices.entity;

/**
 * A code paired with its Chinese description, both read-only Strings.
 */
public interface IVehiclePlateAndTypeResult {
	/**
	 * @return 代码
	 */
	public String getCode();
	/**
	 * @return 中文说明
	 */
	public String getValue();
}
