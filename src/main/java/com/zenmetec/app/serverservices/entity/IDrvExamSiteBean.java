package com.zenmetec.app.serverservices.entity;

/**
 * 综合模拟考场
 * 
 */
public interface IDrvExamSiteBean {
	/**
	 * 考场地点编号
	 */
	String getKcdddh();
	/**
	 * 培训单位代码
	 */
	String getWddm();
	/**
	 * 考场名称
	 */
	String getKcmc();
	/**
	 * 联系电话
	 */
	String getLxdh();
	/**
	 * 联系地址
	 */
	String getLxdz();
	/**
	 * 考场GPS衅
	 */
	String getGps();
	/**
	 * 是否选择true为已选
	 */
	boolean isSelect();
	/**
	 * Selection state can be changed on the bean, unlike the other fields here.
	 */
	void setSelect(boolean select);
}
