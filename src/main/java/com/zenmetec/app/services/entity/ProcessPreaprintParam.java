/*
 * Carries the lsh and kskm pair that a booking process query needs, both given to the constructor
 * and read through IProcessPreaprintParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IProcessPreaprintParam;

/**
 * 网上预约考试 查询流程参数
 */
public class ProcessPreaprintParam implements IProcessPreaprintParam {
	String lsh; // 流水号
	String kskm; // 科目
	
	public ProcessPreaprintParam(String lsh, String kskm) {
		this.lsh = lsh;
		this.kskm = kskm;
	}
	@Override
	public String getLsh() {
		return lsh;
	}
	@Override
	public String getKskm() {
		return kskm;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	
	
}
