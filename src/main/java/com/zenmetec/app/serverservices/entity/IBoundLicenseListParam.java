package com.zenmetec.app.serverservices.entity;

/**
 * IBoundLicenseListParam.<br>
 *
 * 
 * 普通驾驶人或邮箱已绑定的车辆信息查询业务 <br>
 * 
 */
public interface IBoundLicenseListParam {

	/**
	 * 档案编号 驾驶证号 userType == 1普通驾驶人 必填
	 *
	 * @return
	 */
	String getDabh();

	/**
	 * 驾驶证号 邮箱已绑定的车辆信息查询业务 必填
	 *
	 * @return
	 */
	String getJszh();
}
