/*
 * Describes an exam venue entry with string codes and their display forms plus a single
 * java.util.Date. It declares no serialVersionUID, so its serialized form depends on the one Java
 * computes from the class shape.
 */
package com.zenmetec.app.services.entity.ksyy;

import java.io.Serializable;
import java.util.Date;

/**
 * 获取考场信息
 */
public class DrvPreasignPubEx implements Serializable{
	private String zjcx;
	private String zjcxmc;
	private String sfyk;//是否约考
	/**
	 * Only non-String field; the getter returns the same mutable Date object, so a caller that
	 * changes it also changes this entity.
	 */
	private Date ykrq;//预约日期
	/**
	 * zt and ztStr are set separately, so the raw status and its text can drift apart if only one
	 * is updated.
	 */
	private String zt;//状态
	private String ztStr;//状态
	private String ksccStr;//宿主接口参数
	private String ksddStr;//考试地点
	private String kskmStr;//考试科目
	private String ksqyStr;//考试区域
	/**
	 * Sits apart from ksddStr; the two are filled independently.
	 */
	private String ksdd;
	public String getZjcx() {
		return zjcx;
	}
	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}
	public String getZjcxmc() {
		return zjcxmc;
	}
	public void setZjcxmc(String zjcxmc) {
		this.zjcxmc = zjcxmc;
	}

	public String getSfyk() {
		return sfyk;
	}
	public void setSfyk(String sfyk) {
		this.sfyk = sfyk;
	}
	public Date getYkrq() {
		return ykrq;
	}
	public void setYkrq(Date ykrq) {
		this.ykrq = ykrq;
	}
	public String getKsdd() {
		return ksdd;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public String getZt(){
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public String getZtStr() {
		return ztStr;
	}
	public void setZtStr(String ztStr) {
		this.ztStr = ztStr;
	}
	public String getKsccStr() {
		return ksccStr;
	}
	public void setKsccStr(String ksccStr) {
		this.ksccStr = ksccStr;
	}
	public String getKsddStr() {
		return ksddStr;
	}
	public void setKsddStr(String ksddStr) {
		this.ksddStr = ksddStr;
	}
	public String getKskmStr() {
		return kskmStr;
	}
	public void setKskmStr(String kskmStr) {
		this.kskmStr = kskmStr;
	}
	public String getKsqyStr() {
		return ksqyStr;
	}
	public void setKsqyStr(String ksqyStr) {
		this.ksqyStr = ksqyStr;
	}

}
