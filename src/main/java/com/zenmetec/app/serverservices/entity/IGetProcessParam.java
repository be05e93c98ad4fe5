package com.zenmetec.app.serverservices.entity;

/**
 * IGetProcessParam.<br>
 *
 * 进度查询参数类 <br>
 *
 */
public interface IGetProcessParam {
	/**
	 * 户号
	 *
	 * @return
	 */
	String getWwlsh();
	/**
	 * 业务类别
	 *
	 * @return
	 */
	String getYwlb();
}
