package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;

/**
 * 机动车信息扩展接口，主要包含车辆的颜色、制造厂及发证机关描述
 *
 */
public interface IVehicleInfoExtend extends Serializable {


	/**
	 * 获取发证机关描述
	 * @return
	 */
	public String getFzjgStr();

	/**
	 * 获取车辆颜色编号
	 * @return
	 */
	public String getCsys();
	
	/**
	 * 获取车辆颜色描述
	 * @return
	 */
	public String getCsysStr();
	
	/**
	 * This type does not extend IVehicleInfo, so it carries no hphm or hpzl.
	 */
	public String getZzz();

	
	/**
	 * 获取登记证书编号
	 * @return
	 */
	public String getDjzsbh();
}
