package com.zenmetec.app.serverservices.entity.violation;

import java.util.List;

/**
 * The type parameter fixes the detail bean type, so getDetails needs no cast.
 */
public interface ISurveilOrderResult<T extends ISurveilOrderBean> {

	/**
	 * 获取订单号
	 * 
	 * @return
	 */
	public String getDdh();

	/**
	 * 获取订单状态
	 * 
	 * @return
	 */
	public String getDdzt();

	/**
	 * 获取受理时间
	 * 
	 * @return
	 */
	public String getSlsj();

	/**
	 * 获取订单详情
	 * 
	 * @return
	 */
	public List<T> getDetails();
}
