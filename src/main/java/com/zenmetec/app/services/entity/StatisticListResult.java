/*
 * Wraps a list of StatisticResult entries, binding the generic IStatisticListResult to that type
 * so getVios returns typed entries.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IStatisticListResult;

import java.util.List;

/**
 * 年度记点查询 结果
 */

public class StatisticListResult implements IStatisticListResult<StatisticResult>{
	/**
	 * Null until setVios runs.
	 */
	private List<StatisticResult> vios;

	@Override
	public List<StatisticResult> getVios() {
		return vios;
	}

	@Override
	public void setVios(List<StatisticResult> vios) {
		this.vios = vios;
	}
	
	
}
