package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

/**
 * <p />
 * <p />
 *
 */
public interface IFeedbackParam extends Serializable {

	/**
	 * 反馈内容 必填
	 * 
	 * @return
	 */
	public String getFknr();

	public void setFknr(String fknr);

	/**
	 * 功能分类： 必填
	 * 01	表示功能分类MOBLIE_APP
	 * 02	登录/注册/注销 （业务，排序编号01）
	 * D	APP首页/通知通告 （业务，排序编号02）
	 * 04	驾驶证/临时驾驶证/驾龄 （业务，排序编号03）
	 * 05	机动车/校车 （业务，排序编号04）
	 * 06	车辆和驾驶人申领 （业务，排序编号05 ）
	 * 07	车辆和驾驶人变更 （业务，排序编号06 ）
	 * 0A	其他 （业务，排序编号07 ）
	 * 
	 * @return
	 */
	public String getGnfl();

	/**
	 * Codes are strings, so keep leading zeros as in "02"; some codes contain letters, such as D
	 * and 0A.
	 */
	public void setGnfl(String gnfl);

}
