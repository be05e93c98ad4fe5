package com.zenmetec.app.serverservices.entity;

/**
 * IBusinessNotesResult.<br>
 * 获取通知返回结果 <br>
 * 
 */
public interface IBusinessNotesResult {
	/**
	 * 通知Id
	 * 
	 * @return
	 */
	public int getId();

	/**
	 * 回调函数
	 * 
	 * @return
	 */
	public String getHdnr();
}
