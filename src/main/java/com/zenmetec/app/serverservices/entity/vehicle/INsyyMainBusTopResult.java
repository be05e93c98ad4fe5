package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.ArrayList;

/**
 * 年审适用的关键数据集合类：顶层节点，主要包括车辆类型信息列表和人员类型信息列表
 *
 */
public interface INsyyMainBusTopResult<T extends INsyyMainBusBaseResult, E extends INsyyMainBusResult> {

	/**
	 * 获取车辆类型信息结果
	 * @return
	 */
	public ArrayList<E> getCllx();
	
	/**
	 * 获取人员类型信息结果
	 * @return
	 */
	public ArrayList<T> getRylx();
}
