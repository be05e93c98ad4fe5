package com.zenmetec.app.serverservices.entity;

/**
 * <p />
 * <p />
 *
 */
public interface IPlaceSiteListParam {
	/**
	 * GPS GPS位置，示例：116.307525@40.380938
	 * 
	 * @return
	 */
	String getGps();

	/**
	 * 服务网点名称
	 * 
	 * @return
	 */
	String getWdmc();

	/**
	 * 网点类型代码(必填)
	 * 
	 * @return
	 */
	String getWdlxdm();

	/**
	 * 提供服务的机构编号(必填)
	 * 
	 * @return
	 */
	String getFzjg();

	/**
	 * 业务范围（ible_service）
	 * 
	 * @return
	 */
	String getYwfw();

}
