package com.zenmetec.app.serverservices.entity;

/**
 * <p />
 * 模糊地址查询参数
 * 
 * 
 */
public interface IBlurAddressParam {

	/**
	 * 行政省，必填
	 * 
	 * @return
	 */
	public String getProv();

	/**
	 * 行政市 选填
	 * 
	 * @return
	 */
	public String getCity();

	/**
	 * 行政县 选填
	 * 
	 * @return
	 */
	public String getCounty();

	/**
	 * 详细地址 选填
	 * 
	 * @return
	 */
	public String getDetailInfo();

	/**
	 * ${function},如:SF 邮政编码
	 * 
	 * @return
	 */
	public String getCallback();
}
