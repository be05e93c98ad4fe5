/*
 * Holds one unhandled-violation record as a mutable value object behind IVehicleUnhandleEMResult.
 * A caller fills it through the setters and reads it back through the getters, with no checks,
 * conversions or derived values in between. Numeric fields default to zero and object fields to
 * null until set, so a reader cannot tell an unset number from a real zero. The clbjStr and
 * jkbjStr texts are stored separately from clbj and jkbj, and setting one never updates the other,
 * so whoever fills the record must keep each pair consistent.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleUnhandleEMResult;

import java.util.Date;

public class VehicleUnhandleEMResult implements IVehicleUnhandleEMResult {
	private String wfms;//违法描述
	/**
	 * float amounts carry binary rounding: 0.1f is not exactly 0.1, so summing many fines can
	 * drift by small fractions.
	 */
	private float fkje; //罚款金额
	private int wfjfs; //违法记分数
	@Deprecated
	private String disableStr;//内部使用 结果解析时反馈至前台的字段
	private String xh; //序号
	private String hpzl; //号牌种类
	private String hphm; //号牌号码
	/**
	 * Dates are stored by reference, so a caller that later mutates the Date it passed in also
	 * changes this record.
	 */
	private Date wfsj; //违法时间
	private String wfdz; //违法地址
	private String wfxw; //违章行为
	private int clbj; //处理标记
	private Date clsj; //处理时间
	private int jkbj; //缴款标记
	private String cjjgmc;
	private String cjjg;
	private Date gxsj; //更新时间
	private String clbjStr; //处理标记描述
	private String jkbjStr; //缴款标记描述
	private String glbm;
	private String jdsbh;
	
	@Override
	public void setWfms(String wfms) {
		this.wfms = wfms;
	}
	@Override
	public void setFkje(float fkje) {
		this.fkje = fkje;
	}
	@Override
	public void setDisableStr(String disableStr) {
		this.disableStr = disableStr;
	}
	@Override
	public void setXh(String xh) {
		this.xh = xh;
	}
	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	@Override
	public void setWfsj(Date wfsj) {
		this.wfsj = wfsj;
	}
	@Override
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}
	@Override
	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}
	@Override
	public void setClbj(int clbj) {
		this.clbj = clbj;
	}
	@Override
	public void setClsj(Date clsj) {
		this.clsj = clsj;
	}
	@Override
	public void setJkbj(int jkbj) {
		this.jkbj = jkbj;
	}
	@Override
	public void setCjjgmc(String cjjgmc) {
		this.cjjgmc = cjjgmc;
	}
	@Override
	public void setCjjg(String cjjg) {
		this.cjjg = cjjg;
	}
	@Override
	public void setGxsj(Date gxsj) {
		this.gxsj = gxsj;
	}
	@Override
	public void setClbjStr(String clbjStr) {
		this.clbjStr = clbjStr;
	}
	@Override
	public void setJkbjStr(String jkbjStr) {
		this.jkbjStr = jkbjStr;
	}
	@Override
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	@Override
	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}
	@Override
	public String getWfms() {
		return wfms;
	}
	@Override
	public float getFkje() {
		return fkje;
	}
	@Override
	public String getDisableStr() {
		return disableStr;
	}
	@Override
	public String getXh() {
		return xh;
	}
	@Override
	public String getHpzl() {
		return hpzl;
	}
	@Override
	public String getHphm() {
		return hphm;
	}
	@Override
	public Date getWfsj() {
		return wfsj;
	}
	@Override
	public String getWfdz() {
		return wfdz;
	}
	@Override
	public String getWfxw() {
		return wfxw;
	}
	@Override
	public int getClbj() {
		return clbj;
	}
	@Override
	public Date getClsj() {
		return clsj;
	}
	@Override
	public int getJkbj() {
		return jkbj;
	}
	@Override
	public String getCjjgmc() {
		return cjjgmc;
	}
	@Override
	public String getCjjg() {
		return cjjg;
	}
	@Override
	public Date getGxsj() {
		return gxsj;
	}
	@Override
	public String getClbjStr() {
		return clbjStr;
	}
	@Override
	public String getJkbjStr() {
		return jkbjStr;
	}
	@Override
	public String getGlbm() {
		return glbm;
	}
	@Override
	public String getJdsbh() {
		return jdsbh;
	}
	@Override
	public int getWfjfs() {
		return wfjfs;
	}
	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}
	

}
