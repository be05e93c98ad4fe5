/*
 * Holds the settings of one payment channel as a serializable bean: codes and names, terminal and
 * version data, timing and length settings as boxed Integers, several address strings, audit
 * fields, department codes and a selection flag. Two fields, yymc and yybb, start with preset
 * values, and every other reference field starts null. FeeReq reads three of them, qddm, glbms and
 * gnid, when it builds a request; the rest are only stored and returned through accessors.
 */
package com.zenmetec.app.services.entity.examfee;

import java.io.Serializable;

public class PayCashier implements Serializable{
	
	/**
	 * Fixed identifier for Java serialization; changing it makes instances serialized earlier fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7870883940818787726L;
	
	/**
	 * 渠道代码 
	 */
	private String qddm;
	/**
	 * 渠道名称 
	 */
	private String qdmc;
	/**
	 * 金融终端号 
	 */
	private String jrzdh;
	/**
	 * 版本号 
	 */
	private String bbh;
	/**
	 * 应用名称 
	 */
	private String yymc = "hlwfwpt";
	/**
	 * 应用版本 
	 */
	private String yybb = "1.0.0";
	/**
	 * 凭证类型 
	 */
	private String pjlx;
	/**
	 * 订单长度 
	 */
	private Integer ddcd;
	/**
	 * 有效时间 
	 */
	private Integer yxsj;
	/**
	 * 刷卡类型 
	 */
	private Integer sblx;
	/**
	 * 功能ID 
	 */
	private String gnid;
	/**
	 * 扩展参数 
	 */
	private String kzcs;
	/**
	 * 渠道图标 
	 */
	private String qdtb;
	/**
	 * 发证机关 
	 */
	private String fzjg;
	private String qqdz;
	/**
	 * 撤销地址 
	 */
	private String cxdz;
	/**
	 * 签认地址 
	 */
	private String qrdz;
	/**
	 * 通知地址 
	 */
	private String tzdz;
	/**
	 * 回调地址 
	 */
	private String hddz;
	/**
	 * 票据地址 
	 */
	private String pjdz;
	/**
	 * 交易位1 
	 */
	private String jyw1;
	/**
	 * 交易位2 
	 */
	private String jyw2;
	/**
	 * 交易位3 
	 */
	private String jyw3;
	/**
	 * 创建人 
	 */
	private String cjr;
	/**
	 * 创建时间 
	 */
	private String cjsj;
	/**
	 * 修改人 
	 */
	private String xgr;
	/**
	 * 修改时间
	 */
	private String xgsj;
	/**
	 * 汇总地址 
	 */
	private String hzdz;
	/**
	 * 管理部门 
	 */
	private String glbms;
	private String qqcs;
	
	/**
	 * 是否选中
	 */
	private boolean isSelected;
	
	
	/**
	 * FeeReq copies this value into its zfqd when the cashier passed to it is non-null.
	 */
	public String getQddm() {
		return qddm;
	}
	public void setQddm(String qddm) {
		this.qddm = qddm;
	}
	public String getQdmc() {
		return qdmc;
	}
	public void setQdmc(String qdmc) {
		this.qdmc = qdmc;
	}
	public String getJrzdh() {
		return jrzdh;
	}
	public void setJrzdh(String jrzdh) {
		this.jrzdh = jrzdh;
	}
	public String getBbh() {
		return bbh;
	}
	public void setBbh(String bbh) {
		this.bbh = bbh;
	}
	/**
	 * Returns the preset application name until setYymc is called, so unlike most fields it is
	 * non-null on a new instance; getYybb behaves the same way with its own preset.
	 */
	public String getYymc() {
		return yymc;
	}
	public void setYymc(String yymc) {
		this.yymc = yymc;
	}
	public String getYybb() {
		return yybb;
	}
	public void setYybb(String yybb) {
		this.yybb = yybb;
	}
	public String getPjlx() {
		return pjlx;
	}
	public void setPjlx(String pjlx) {
		this.pjlx = pjlx;
	}
	/**
	 * Returns a boxed Integer that is null until set, so assigning it to an int without a null
	 * check throws NullPointerException; the same holds for getYxsj and getSblx.
	 */
	public Integer getDdcd() {
		return ddcd;
	}
	public void setDdcd(Integer ddcd) {
		this.ddcd = ddcd;
	}
	public Integer getYxsj() {
		return yxsj;
	}
	public void setYxsj(Integer yxsj) {
		this.yxsj = yxsj;
	}
	public Integer getSblx() {
		return sblx;
	}
	public void setSblx(Integer sblx) {
		this.sblx = sblx;
	}
	/**
	 * FeeReq copies this into its own gnid, while the fee flows it maps carry their own gnid,
	 * which goes separately into each DrvFeeDto.
	 */
	public String getGnid() {
		return gnid;
	}
	public void setGnid(String gnid) {
		this.gnid = gnid;
	}
	public String getKzcs() {
		return kzcs;
	}
	public void setKzcs(String kzcs) {
		this.kzcs = kzcs;
	}
	public String getQdtb() {
		return qdtb;
	}
	public void setQdtb(String qdtb) {
		this.qdtb = qdtb;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getQqdz() {
		return qqdz;
	}
	public void setQqdz(String qqdz) {
		this.qqdz = qqdz;
	}
	public String getCxdz() {
		return cxdz;
	}
	public void setCxdz(String cxdz) {
		this.cxdz = cxdz;
	}
	public String getQrdz() {
		return qrdz;
	}
	public void setQrdz(String qrdz) {
		this.qrdz = qrdz;
	}
	public String getTzdz() {
		return tzdz;
	}
	public void setTzdz(String tzdz) {
		this.tzdz = tzdz;
	}
	public String getHddz() {
		return hddz;
	}
	public void setHddz(String hddz) {
		this.hddz = hddz;
	}
	public String getPjdz() {
		return pjdz;
	}
	public void setPjdz(String pjdz) {
		this.pjdz = pjdz;
	}
	public String getJyw1() {
		return jyw1;
	}
	public void setJyw1(String jyw1) {
		this.jyw1 = jyw1;
	}
	public String getJyw2() {
		return jyw2;
	}
	public void setJyw2(String jyw2) {
		this.jyw2 = jyw2;
	}
	public String getJyw3() {
		return jyw3;
	}
	public void setJyw3(String jyw3) {
		this.jyw3 = jyw3;
	}
	public String getCjr() {
		return cjr;
	}
	public void setCjr(String cjr) {
		this.cjr = cjr;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public String getXgr() {
		return xgr;
	}
	public void setXgr(String xgr) {
		this.xgr = xgr;
	}
	public String getXgsj() {
		return xgsj;
	}
	public void setXgsj(String xgsj) {
		this.xgsj = xgsj;
	}
	public String getHzdz() {
		return hzdz;
	}
	public void setHzdz(String hzdz) {
		this.hzdz = hzdz;
	}
	/**
	 * FeeReq reads this into its field named glbm.
	 */
	public String getGlbms() {
		return glbms;
	}
	public void setGlbms(String glbms) {
		this.glbms = glbms;
	}
	public String getQqcs() {
		return qqcs;
	}
	/**
	 * False on every new instance, since the field has no initializer and Java booleans default to
	 * false.
	 */
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}
