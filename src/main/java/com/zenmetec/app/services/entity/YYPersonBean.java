/*
 * Holds one person's record as twelve string fields that are set and read one by one with no
 * checks. The getters carry @Override for IYYPersonBean, so code holding only the interface can
 * read every field. The class is Serializable, so an instance can be passed whole between
 * components.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYPersonBean;

import java.io.Serializable;

public class YYPersonBean implements IYYPersonBean,Serializable{

	/**
	 * Every field starts null and stays null until its setter runs, and every getter returns the
	 * stored value unchanged, so callers must handle null.
	 */
	private String dzyx;   
	 private String glbm;  
	 private String ksyy;  
	 private String lsh;   
	 private String lxzsxxdz;            
	 private String sfzmmc;           
	 /**
	  * Stored separately from sfzmmc; nothing here derives one from the other, so a caller that
	  * sets one must also set the other to keep them matching.
	  */
	 private String sfzmmcStr;         
	 private String sfzmhm;         
	 private String sjhm;           
	 private String xm;              
	 private String xzqh;             
	 private String zkcx;     
	 

	@Override
	public String getKsyy() {
		return ksyy;
	}

	/**
	 * 设置考试预约
	 * @param ksyy
	 */
	public void setKsyy(String ksyy) {
		this.ksyy = ksyy;
	}

	/**
	 * 设置身份证明号码
	 * @param sfzmhm
	 */
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	@Override
	public String getDzyx() {
		return dzyx;
	}

	@Override
	public String getGlbm() {
		return glbm;
	}

	@Override
	public String getLsh() {
		return lsh;
	}

	@Override
	public String getLxzsxxdz() {
		return lxzsxxdz;
	}

	@Override
	public String getSfzmmc() {
		return sfzmmc;
	}

	@Override
	public String getSfzmmcStr() {
		return sfzmmcStr;
	}

	@Override
	public String getSfzmhm() {
		return sfzmhm;
	}

	@Override
	public String getSjhm() {
		return sjhm;
	}

	@Override
	public String getXm() {
		return xm;
	}

	@Override
	public String getXzqh() {
		return xzqh;
	}

	@Override
	public String getZkcx() {
		return zkcx;
	}

	public void setDzyx(String dzyx) {
		this.dzyx = dzyx;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	public void setLxzsxxdz(String lxzsxxdz) {
		this.lxzsxxdz = lxzsxxdz;
	}

	public void setSfzmmc(String sfzmmc) {
		this.sfzmmc = sfzmmc;
	}

	public void setSfzmmcStr(String sfzmmcStr) {
		this.sfzmmcStr = sfzmmcStr;
	}

	/**
	 * Writes sfzmhm, the same field that setSfzmhm writes; whichever of the two runs last decides
	 * what getSfzmhm returns.
	 */
	public void setSfzmmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}

	public void setZkcx(String zkcx) {
		this.zkcx = zkcx;
	}

}
