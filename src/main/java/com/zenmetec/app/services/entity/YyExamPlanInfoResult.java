/*
 * Holds one record of string values plus a list ccs of IYYKsccBean items, typed by T so that
 * getCcs hands callers back their concrete element type. Each field is filled by its setter and
 * returned unchanged. Counts such as ksrs and yyrs are kept as strings, so any arithmetic must
 * parse them first.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYKsccBean;
import com.zenmetec.app.serverservices.entity.IYyExamPlanInfoResult;

import java.io.Serializable;
import java.util.List;

public class YyExamPlanInfoResult<T extends IYYKsccBean> implements Serializable,IYyExamPlanInfoResult<T> {

	/**
	 * The first seven fields have package access, so classes in this package can read or write
	 * them directly without the setters.
	 */
	String xh;//序号
	String ksdddh;//考试地点代码
	String ksdd;//考试地点
	String kscx;//准考车型
	String ksrq;//考试日期
	String ksrs;//考试人数
	String yyrs;//预约人数
	/**
	 * Stores the caller's list reference; it is null until setCcs runs, so check for null before
	 * iterating.
	 */
	List<T> ccs;
	/**
	 * lstdkkrs and lstdyyrs are private, and nothing here ties them to ksrs or yyrs.
	 */
	private String lstdkkrs;
	private String lstdyyrs;
	
	@Override
	public String getXh() {
		return xh;
	}
	@Override
	public String getKsdddh() {
		return ksdddh;
	}
	@Override
	public String getKsdd() {
		return ksdd;
	}
	@Override
	public String getKscx() {
		return kscx;
	}
	@Override
	public String getKsrq() {
		return ksrq;
	}
	@Override
	public String getKsrs() {
		return ksrs;
	}
	@Override
	public String getYyrs() {
		return yyrs;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public void setKsdddh(String ksdddh) {
		this.ksdddh = ksdddh;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public void setKscx(String kscx) {
		this.kscx = kscx;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public void setKsrs(String ksrs) {
		this.ksrs = ksrs;
	}
	public void setYyrs(String yyrs) {
		this.yyrs = yyrs;
	}
	/**
	 * @return the ccs
	 */
	@Override
	public List<T> getCcs() {
		return ccs;
	}
	/**
	 * @param ccs the ccs to set
	 */
	public void setCcs(List<T> ccs) {
		this.ccs = ccs;
	}
	@Override
	public String getLstdkkrs() {
		return lstdkkrs;
	}
	public void setLstdkkrs(String lstdkkrs) {
		this.lstdkkrs = lstdkkrs;
	}
	@Override
	public String getLstdyyrs() {
		return lstdyyrs;
	}
	public void setLstdyyrs(String lstdyyrs) {
		this.lstdyyrs = lstdyyrs;
	}
}
