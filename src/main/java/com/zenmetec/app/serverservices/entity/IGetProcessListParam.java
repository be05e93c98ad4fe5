package com.zenmetec.app.serverservices.entity;

/**
 * <p />
 * <p />
 *
 */
public interface IGetProcessListParam {
	/**
	 * 户号
	 * 
	 * @return
	 */
	String getWwlsh();

	/**
	 * 开始时间 格式：yyyy-MM-dd 缺省查询近3年数据
	 * 
	 * @return
	 */
	String getStartTime();

	/**
	 * 结束时间 格式：yyyy-MM-dd 缺省查询近3年数据。最多查询3年数据
	 * 
	 * @return
	 */
	String getEndTime();

}
