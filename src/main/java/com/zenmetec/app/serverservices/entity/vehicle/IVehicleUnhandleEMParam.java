package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * vioSize is a primitive int: never null, and the type does not rule out negatives.
 */
public interface IVehicleUnhandleEMParam {

	/**
	 * 获取车辆违法数量
	 * @return
	 */
	public int getVioSize();
	
	/**
	 * 设置车辆违法数量
	 * @param size
	 */
	public void setVioSize(int size);
}
