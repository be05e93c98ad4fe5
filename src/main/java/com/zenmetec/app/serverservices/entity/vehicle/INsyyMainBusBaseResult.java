package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;

/**
 * Base node: INsyyMainBusResult extends it, and INsyyMainBusTopResult lists it directly.
 */
public interface INsyyMainBusBaseResult extends Serializable {

	/**
	 * 获取顺序号
	 * @return
	 */
	public String getXh();
	
	/**
	 * 获取代码
	 * @return
	 */
	public String getDmz();
	
	/**
	 * 获取代码说明
	 * @return
	 */
	public String getDmlxDesc();
	
	/**
	 * 获取代码类型
	 * @return
	 */
	public String getDmlx();
}
