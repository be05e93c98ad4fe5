/*
 * Describes one fee flow record as strings, including the amount je, plus a boolean selection flag
 * and the extra field by1. FeeReq reads six of these fields (lsh, sfxm, xh, gnid, kskm, zfddh) to
 * build a DrvFeeDto. The rest, including the amount, the issuing office and the flag, are not
 * carried into that request.
 */
package com.zenmetec.app.services.entity.examfee;

import java.io.Serializable;

public class DrvFeeFlow implements Serializable{

	private static final long serialVersionUID = -5667131122416867187L;
	
	/**
	 * 收费单位
	 */
	private String sfdw;
	/**
	 * 收费项目
	 */
	private String sfxm;
	
	/**
	 * 金额
	 */
	private String je;
	
	/**
	 * 流水号
	 */
	private String lsh;
	
	/** 
	 * 发证机关 
	 */
	private String fzjg;
	/** 
	 * 考试科目 
	 */
	private String kskm;
	/** 
	 * 收费项目id 
	 */
	private String xh;
	/** 
	 * 收费项目名称 
	 */
	private String sfxmmc;
	/** 
	 * 标记 
	 */
	private String bj;
	/** 
	 * 收费功能id 
	 */
	private String gnid;
	/** 
	 * 管理部门代码 
	 */
	private String glbm;
	/** 
	 * 主订单号 
	 */
	private String zfddh;
	
	/**
	 * Starts false on every new instance. Because its accessors are named isSelect and setSelect,
	 * bean tools see the property as select, not isSelect.
	 */
	private boolean isSelect = false;
	
	private String by1;
	
	
	public String getSfdw() {
		return sfdw;
	}
	public void setSfdw(String sfdw) {
		this.sfdw = sfdw;
	}
	public String getSfxm() {
		return sfxm;
	}
	public void setSfxm(String sfxm) {
		this.sfxm = sfxm;
	}
	/**
	 * Returns the amount as the stored string with no parsing or formatting, so callers that add
	 * amounts must parse them and handle null or non-numeric text themselves.
	 */
	public String getJe() {
		return je;
	}
	public void setJe(String je) {
		this.je = je;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getSfxmmc() {
		return sfxmmc;
	}
	public void setSfxmmc(String sfxmmc) {
		this.sfxmmc = sfxmmc;
	}
	public String getBj() {
		return bj;
	}
	public void setBj(String bj) {
		this.bj = bj;
	}
	public String getGnid() {
		return gnid;
	}
	public void setGnid(String gnid) {
		this.gnid = gnid;
	}
	public String getGlbm() {
		return glbm;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	public String getKskm() {
		return kskm;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}

	public String getZfddh() {
		return zfddh;
	}
	public void setZfddh(String zfddh) {
		this.zfddh = zfddh;
	}

	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getBy1() {
		return by1;
	}
	public void setBy1(String by1) {
		this.by1 = by1;
	}
	
	
	
}
