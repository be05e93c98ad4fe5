/*
 * Carries eight string parameters through IYyExamPlanParam getters. The single constructor takes
 * all eight, with fzjg second and zt last even though both fields are declared further down. The
 * setters allow later changes.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYyExamPlanParam;

public class YyExamPlanParam implements IYyExamPlanParam {
	
	String ksdddh;
	String kscx;
	String csmc;
	String kssj;
	String jssj;
	String kskmbh;
	/**
	 * Arguments are assigned by position: ksdddh, fzjg, kscx, csmc, kssj, jssj, kskmbh, zt. Since
	 * all are Strings, the compiler cannot catch a swapped pair.
	 */
	public YyExamPlanParam(String ksdddh, String fzjg,String kscx, String csmc, String kssj, String jssj, String kskmbh, String zt) {
		this.ksdddh = ksdddh;
		this.fzjg = fzjg;
		this.kscx = kscx;
		this.csmc = csmc;
		this.kssj = kssj;
		this.jssj = jssj;
		this.kskmbh = kskmbh;
		this.zt = zt;
	}

	/**
	 * 考试地点代码	
	 */
	@Override
	public String getKsdddh() {
		return ksdddh;
	}
	
	/**
	 * Declared between methods, but still an ordinary instance field set by the constructor;
	 * package access lets same-package code change it without calling setFzjg.
	 */
	String fzjg;
	/**
	 * 发证机构
	 */
	@Override
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	@Override
	public String getKscx() {
		return kscx;
	}

	@Override
	public String getCsmc() {
		return csmc;
	}

	@Override
	public String getKssj() {
		return kssj;
	}

	@Override
	public String getJssj() {
		return jssj;
	}

	@Override
	public String getKskmbh() {
		return kskmbh;
	}
	public void setKsdddh(String ksdddh) {
		this.ksdddh = ksdddh;
	}
	public void setKscx(String kscx) {
		this.kscx = kscx;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public void setKssj(String kssj) {
		this.kssj = kssj;
	}
	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
	public void setKskmbh(String kskmbh) {
		this.kskmbh = kskmbh;
	}

	/**
	 * 状态
	 */
	String zt;
	@Override
	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}
	
	
}
