/*
 * Wraps the list of GetProcessTracesBean entries returned by a trace query, read through
 * IGetProcessTracesResult.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessTracesResult;

import java.util.List;

public class GetProcessTracesResult implements IGetProcessTracesResult {

	
	/**
	 * Null until setTraces runs.
	 */
	List<GetProcessTracesBean> traces;
	
	@Override
	public List<GetProcessTracesBean> getTraces() {
		return traces;
	}

	public void setTraces(List<GetProcessTracesBean> traces) {
		this.traces = traces;
	}

}
