/*
 * Holds one process query result behind IGetProcessResult: a string sqr, one GetProcessBean and a
 * list of GetPorcessBean2, each filled by its setter and read back unchanged.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessResult;

import java.util.List;

public class GetProcessResult implements IGetProcessResult {
	String sqr;
	GetProcessBean pro;
	/**
	 * The list is stored and returned as the same reference, so a caller's later changes to it
	 * show up here.
	 */
	List<GetPorcessBean2> list;
	
	@Override
	public GetProcessBean getPro() {
		return pro;
	}
	
	@Override
	public List<GetPorcessBean2> getList() {
		return list;
	}
	public void setPro(GetProcessBean pro) {
		this.pro = pro;
	}
	public void setList(List<GetPorcessBean2> list) {
		this.list = list;
	}

	@Override
	public String getSqr() {
		return sqr;
	}

	/**
	 * @param sqr the sqr to set
	 */
	public void setSqr(String sqr) {
		this.sqr = sqr;
	}


	
}
