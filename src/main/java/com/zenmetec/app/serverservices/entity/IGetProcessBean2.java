package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

/**
 * <p />
 * <p />
 *
 */
public interface IGetProcessBean2 extends Serializable {
	/**
	 * 业务编号
	 * 
	 * @return
	 */
	String getYwbz();

	/**
	 * 状态
	 * 
	 * @return
	 */
	String getZt();

	/**
	 * 状态文本
	 * 
	 * @return
	 */
	String getZtStr();
}
