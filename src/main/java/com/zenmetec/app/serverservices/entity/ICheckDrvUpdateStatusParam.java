package com.zenmetec.app.serverservices.entity;

/**
 * ICheckDrvUpdateStatusParam.<br>
 * 查询驾驶证信息更新状态 <br>
 * 
 */
public interface ICheckDrvUpdateStatusParam {

	/**
	 * 驾驶证号
	 * 
	 * @return
	 */
	String getJszh();

}
