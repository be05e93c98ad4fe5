package com.zenmetec.app.serverservices.entity.violation;

import java.util.List;

/**
 * SurveilList接口，非公安内网类接口，待处理违法信息，包括车辆违法，诚信记分，调查取证情况
 */
public interface ISurveilListResult<T extends ISurveilInfoBean> {
	
	/**
	 * 获取车辆违法数据列表
	 * @return
	 */
	public List<T> getSurveils();

	/**
	 * 获取待处理
	 * @return 待处理数量
	 */
	public String getDcl();

	/**
	 * 获取待处理提示信息
	 * @return
	 */
	public String getDcl_tip();

	/**
	 * 获取诚信记分信息
	 * @return
	 */
	public String getScore();

	/**
	 * 是否存在待处理信息
	 * @return
	 */
	public String getSfdtcl();

	/**
	 * 获取比对复照结果
	 * @return
	 */
	public String getBdfzjg();

	/**
	 * 获取分页总数
	 * @return
	 */
	public int getTotalCount();

}
