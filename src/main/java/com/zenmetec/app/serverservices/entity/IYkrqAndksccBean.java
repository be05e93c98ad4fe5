package com.zenmetec.app.serverservices.entity;

/**
 * Date, session and plan-number triple, all as read-only Strings.
 */
public interface IYkrqAndksccBean {
	/**
	 * @return 约考日期
	 */
	public String getYkrq();
	/**
	 * @return 考试场次
	 */
	public String getKscc();
	/**
	 * @return 计划序号
	 */
	public String getJhxh();
}
