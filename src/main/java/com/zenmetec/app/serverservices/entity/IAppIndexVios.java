package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

/**
 * 应用首页-违章信息
 */
public interface IAppIndexVios  extends Serializable{
	/**
	 *累计违法记分
	 *@return
	 */
	int getSurveilScore();
	/**
	 *未处理违章数
	 *@return
	 */
	int getVioCount();
	/**
	 * 未接处罚条数
	 *@return
	 */
	int getSurveilCount();
	
}
