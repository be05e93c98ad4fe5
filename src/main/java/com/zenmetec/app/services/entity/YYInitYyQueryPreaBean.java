/*
 * Holds string fields, several paired with a companion ...Str field, and a list of T elements;
 * every accessor reads or writes one field directly. No method links a field to its companion, so
 * glbm and glbmStr, for instance, can disagree unless callers set both. Serializing an instance
 * requires the apply list and its elements to be serializable at runtime.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IKsccInfoBean;
import com.zenmetec.app.serverservices.entity.IYYInitYyQueryPreaBean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields have package access, so classes in com.zenmetec.app.services.entity can read and write them
 * without going through the setters. Setters store values unchecked.
 */
public class YYInitYyQueryPreaBean<T extends IKsccInfoBean> implements IYYInitYyQueryPreaBean<T> ,Serializable{
	
	
	/**
	 * All these fields start as null, and the getters return that null rather than a default.
	 */
	String glbm;
	String glbmStr;
	String kscc;
	String ksccStr;
	String kscx;
	String ksdd;
	String ksddStr;
	String kskm;
	String kskmStr;
	String lsh;
	String wwlsh;
	String ykrq;
	String yyrq;
	String zkzmbh;
	String zt;
	/**
	 * Named ztSr, not ztStr as in other classes here; its accessors are getZtSr and setZtSr.
	 */
	String ztSr;
	String ksqy; //考试区域
	/**
	 * yyfs is declared further down; where a field sits in the class body does not affect these
	 * accessors.
	 */
	public String getYyfs() {
		return yyfs;
	}
	public void setYyfs(String yyfs) {
		this.yyfs = yyfs;
	}
	public String getKsqy() {
		return ksqy;
	}
	public void setKsqy(String ksqy) {
		this.ksqy = ksqy;
	}
	public List<T> getApply() {
		return apply;
	}
	/**
	 * Stores the list reference given, so changes the caller makes later are visible through
	 * getApply. T is bounded by IKsccInfoBean.
	 */
	public void setApply(List<T> apply) {
		this.apply = apply;
	}
	List<T> apply;
	
	String yyfs;
	
	
	public String getGlbm() {
		return glbm;
	}
	public String getGlbmStr() {
		return glbmStr;
	}
	public String getKscc() {
		return kscc;
	}
	public String getKsccStr() {
		return ksccStr;
	}
	public String getKscx() {
		return kscx;
	}
	public String getKsdd() {
		return ksdd;
	}
	public String getKsddStr() {
		return ksddStr;
	}
	public String getKskm() {
		return kskm;
	}
	public String getKskmStr() {
		return kskmStr;
	}
	public String getLsh() {
		return lsh;
	}
	public String getWwlsh() {
		return wwlsh;
	}
	public String getYkrq() {
		return ykrq;
	}
	public String getYyrq() {
		return yyrq;
	}
	public String getZkzmbh() {
		return zkzmbh;
	}
	public String getZt() {
		return zt;
	}
	public String getZtSr() {
		return ztSr;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	public void setGlbmStr(String glbmStr) {
		this.glbmStr = glbmStr;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public void setKsccStr(String ksccStr) {
		this.ksccStr = ksccStr;
	}
	public void setKscx(String kscx) {
		this.kscx = kscx;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public void setKsddStr(String ksddStr) {
		this.ksddStr = ksddStr;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public void setKskmStr(String kskmStr) {
		this.kskmStr = kskmStr;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	public void setYkrq(String ykrq) {
		this.ykrq = ykrq;
	}
	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}
	public void setZkzmbh(String zkzmbh) {
		this.zkzmbh = zkzmbh;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public void setZtSr(String ztSr) {
		this.ztSr = ztSr;
	}
	
	

}
