/*
 * Serializable pair of the ykrq and kscc strings. Both its getters and its setters override
 * IExaminationArryEntity, so code holding the interface can fill it.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IExaminationArryEntity;

import java.io.Serializable;

/**
 * 类功能说明
 * 约考日期与场次实体
 */
public class ExaminationArryEntity implements IExaminationArryEntity, Serializable{

	/**
	 * ykrq: 约考日期
	 * kscc: 考试场次
	 */
	private String ykrq;
	/**
	 * There is no constructor, so both fields start null and get values only through the setters.
	 */
	private String kscc;
	
	@Override
	public String getYkrq() {
		return ykrq;
	}
	@Override
	public void setYkrq(String ykrq) {
		this.ykrq = ykrq;
	}
	@Override
	public String getKscc() {
		return kscc;
	}
	@Override
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}

	
	
	
}
