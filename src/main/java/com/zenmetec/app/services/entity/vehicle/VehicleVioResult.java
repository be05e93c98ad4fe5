/*
 * Holds one result record as a plain mutable value object behind IVehicleVioResult. The getters
 * satisfy the interface, but no setter carries @Override, so the interface is read-only and only
 * code holding the concrete type can fill the record. No field is computed from another: hpzlStr,
 * fzjgStr, clbjStr and jkbjStr sit beside hpzl, fzjg, clbj and jkbj but are set separately, as are
 * wrapStr and wrapCljg. Unset numbers read as zero and unset objects as null.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleVioResult;

import java.util.Date;

public class VehicleVioResult implements IVehicleVioResult {

	private String wfms;//违法描述
	
	/**
	 * float gives binary rounding, so a value such as 0.1f is not stored exactly and totals across
	 * many records can drift.
	 */
	private float fkje; //罚款金额
	
	private int wfjfs; //违法记分数
	
	private String disableStr;//内部使用 结果解析时反馈至前台的字段
	
	private String xh; //查询流水号
	
	private String hpzl; //号牌种类
	
	/**
	 * This is a separate field from hpzl even though both carry the same existing comment. The
	 * interface exposes it through getHpzlStr, and nothing here keeps it in step with hpzl.
	 */
	private String hpzlStr;//号牌种类
	
	private String hphm; //号牌号码
	
	private String fzjg; //发证机关
	
	/**
	 * Like hpzlStr, this is independent of fzjg and must be filled by the caller itself.
	 */
	private String fzjgStr;//发证机关
	
	private String wfdz; //违法地址
	
	private String wfxw; //违法行为
	
	/**
	 * clbj and jkbj are ints, so an unset flag reads as 0, the same as a flag explicitly set to 0.
	 */
	private int clbj; //处理标记
	
	private int jkbj; //缴款标记
	
	private String cjjg;
	
	private String cjjgmc;
	
	private String fsjg;
	
	private String jsjg;
	
	/**
	 * All Date fields are stored by reference, not copied, so mutating a Date after passing it in
	 * also changes this record.
	 */
	private Date gxsj; //更新时间
	
	private String dcbj;
	
	private Date wfsj; //违法时间
	
	private Date clsj; //处理时间
	
	private String clbjStr; //处理标记描述
	
	private String jkbjStr; //缴款标记描述 
	
	private String cljg;
	
	private String cljgmc;
	
	/**
	 * cljg1 and cljg2 stand apart from cljg and cljgmc; no code here splits cljg into them or
	 * joins them back.
	 */
	private String cljg1;
	
	private String cljg2;
	
	/**
	 * wrapStr and wrapCljg are stored exactly as given; this class never builds them from other
	 * fields.
	 */
	private String wrapStr;
	
	private String wrapCljg;
	
	private String glbm;
	
	private String jdsbh;
	

	@Override
	public String getWfms() {
		return wfms;
	}
	
	public void setWfms(String wfms) {
		this.wfms = wfms;
	}

	@Override
	public float getFkje() {
		return fkje;
	}

	public void setFkje(float fkje) {
		this.fkje = fkje;
	}

	@Override
	public int getWfjfs() {
		return wfjfs;
	}
	
	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}

	@Override
	public String getDisableStr() {
		return disableStr;
	}

	public void setDisableStr(String disableStr) {
		this.disableStr = disableStr;
	}
	

	@Override
	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	@Override
	public String getWfdz() {
		return wfdz;
	}
	
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}
	

	@Override
	public String getWfxw() {
		return wfxw;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	@Override
	public int getClbj() {
		return clbj;
	}

	public void setClbj(int clbj) {
		this.clbj = clbj;
	}

	@Override
	public int getJkbj() {
		return jkbj;
	}

	public void setJkbj(int jkbj) {
		this.jkbj = jkbj;
	}

	@Override
	public String getCjjg() {
		return cjjg;
	}

	public void setCjjg(String cjjg) {
		this.cjjg = cjjg;
	}

	@Override
	public String getCjjgmc() {
		return cjjgmc;
	}

	public void setCjjgmc(String cjjgmc) {
		this.cjjgmc = cjjgmc;
	}

	@Override
	public String getFsjg() {
		return fsjg;
	}

	public void setFsjg(String fsjg) {
		this.fsjg = fsjg;
	}

	@Override
	public String getJsjg() {
		return jsjg;
	}

	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}

	@Override
	public Date getGxsj() {
		return gxsj;
	}

	public void setGxsj(Date gxsj) {
		this.gxsj = gxsj;
	}

	@Override
	public String getDcbj() {
		return dcbj;
	}
	
	public void setDcbj(String dcbj) {
		this.dcbj = dcbj;
	}

	@Override
	public Date getWfsj() {
		return wfsj;
	}

	public void setWfsj(Date wfsj) {
		this.wfsj = wfsj;
	}

	@Override
	public Date getClsj() {
		return clsj;
	}

	public void setClsj(Date clsj) {
		this.clsj = clsj;
	}

	@Override
	public String getClbjStr() {
		return clbjStr;
	}

	public void setClbjStr(String clbjStr) {
		this.clbjStr = clbjStr;
	}

	@Override
	public String getJkbjStr() {
		return jkbjStr;
	}

	public void setJkbjStr(String jkbjStr) {
		this.jkbjStr = jkbjStr;
	}

	@Override
	public String getCljg() {
		return cljg;
	}
	
	public void setCljg(String cljg) {
		this.cljg = cljg;
	}

	@Override
	public String getCljgmc() {
		return cljgmc;
	}

	public void setCljgmc(String cljgmc) {
		this.cljgmc = cljgmc;
	}

	@Override
	public String getCljg1() {
		return cljg1;
	}
	
	public void setCljg1(String cljg1) {
		this.cljg1 = cljg1;
	}

	@Override
	public String getCljg2() {
		return cljg2;
	}
	
	public void setCljg2(String cljg2) {
		this.cljg2 = cljg2;
	}

	@Override
	public String getWrapStr() {
		return wrapStr;
	}

	public void setWrapStr(String wrapStr) {
		this.wrapStr = wrapStr;
	}

	@Override
	public String getWrapCljg() {
		return wrapCljg;
	}
	
	public void setWrapCljg(String wrapCljg) {
		this.wrapCljg = wrapCljg;
	}

	@Override
	public String getHpzlStr() {
		return hpzlStr;
	}

	public void setHpzlStr(String hpzlStr) {
		this.hpzlStr = hpzlStr;
	}

	@Override
	public String getFzjgStr() {
		return fzjgStr;
	}

	public void setFzjgStr(String fzjgStr) {
		this.fzjgStr = fzjgStr;
	}
	
	@Override
	public String getGlbm() {
		return glbm;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	/**
	 * VehicleUnhandleEMResult also declares glbm and jdsbh and has interface setters for them;
	 * here the interface supplies only the getters.
	 */
	@Override
	public String getJdsbh() {
		return jdsbh;
	}

	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}

}
