package com.zenmetec.app.serverservices.entity;

/**
 * IGetHDRequest.<br>
 * 获取通知请求 <br>
 * 
 */
public interface IGetHDRequest {
	/**
	 * 父级机构
	 * 
	 * @return
	 */
	String getFzjg();

	/**
	 * 管理部门
	 * 
	 * @return
	 */
	String getGlbm();

	/**
	 * 号牌种类
	 * 
	 * @return
	 */
	String getHpzl();

	/**
	 * 结束时间
	 * 
	 * @return
	 */
	String getJssj();

	/**
	 * 开始时间
	 * 
	 * @return
	 */
	String getKssj();

	/**
	 * 页码
	 * 
	 * @return
	 */
	String getPage();

	/**
	 * 每页条数
	 * 
	 * @return
	 */
	String getSize();

	/**
	 * 兑现情况
	 * 
	 * @return
	 */
	String getTfqk();

}
