/*
 * Holds one record of string values, a typed list of K elements and a selection flag. Plain
 * getters and setters store and return each value as given, with no checks or conversion. The
 * implemented interface takes the same K, so callers see the list's element type. Because the
 * class is Serializable, writing an instance out succeeds only if the list and each K element in
 * it are serializable at runtime.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYExamsitesBean;
import com.zenmetec.app.serverservices.entity.IYYKsccBean;

import java.io.Serializable;
import java.util.List;

/**
 * K is bounded by IYYKsccBean, so every element of ksccstates offers that interface's methods.
 */
public class YYExamsitesBean<K extends IYYKsccBean> implements IYYExamsitesBean<K>,Serializable  {
	private String fzjg;
	private String kcdddh;
	private String kcmc;
	private String kczt;
	private String kkcx;
	private String kkrs;
	private String kscc;
	/**
	 * This is the only non-string data field. kscc and ksccStr are separate strings, and no setter
	 * keeps them in step with this list.
	 */
	private List<K> ksccstates;
	private String kskm;
	private String ksrq;
	private String mdzt;
	private String wddm;
	private String xh;
	private String xzqh;
	private String yyrs;
	private String zt;
	private String ztStr;
	private String ztStr2;
	private String ksccStr;
	/**
	 * A primitive flag, false until setCheckStatus is called; every other field starts as null.
	 */
	private boolean checkStatus;
	public boolean isCheckStatus() {
		return checkStatus;
	}
	public void setCheckStatus(boolean checkStatus) {
		this.checkStatus = checkStatus;
	}
	
	public String getFzjg() {
		return fzjg;
	}
	public String getKcdddh() {
		return kcdddh;
	}
	public String getKcmc() {
		return kcmc;
	}
	public String getKczt() {
		return kczt;
	}
	public String getKkcx() {
		return kkcx;
	}
	public String getKkrs() {
		return kkrs;
	}
	public String getKscc() {
		return kscc;
	}
	public List<K> getKsccstates() {
		return ksccstates;
	}
	public String getKsccStr() {
		return ksccStr;
	}
	public String getKskm() {
		return kskm;
	}
	public String getKsrq() {
		return ksrq;
	}
	public String getMdzt() {
		return mdzt;
	}
	public String getWddm() {
		return wddm;
	}
	public String getXh() {
		return xh;
	}
	public String getXzqh() {
		return xzqh;
	}
	public String getYyrs() {
		return yyrs;
	}
	public String getZt() {
		return zt;
	}
	public String getZtStr() {
		return ztStr;
	}
	public String getZtStr2() {
		return ztStr2;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public void setKcdddh(String kcdddh) {
		this.kcdddh = kcdddh;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public void setKczt(String kczt) {
		this.kczt = kczt;
	}
	public void setKkcx(String kkcx) {
		this.kkcx = kkcx;
	}
	public void setKkrs(String kkrs) {
		this.kkrs = kkrs;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show through getKsccstates.
	 */
	public void setKsccstates(List<K> ksccstates) {
		this.ksccstates = ksccstates;
	}
	public void setKsccStr(String ksccStr) {
		this.ksccStr = ksccStr;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public void setMdzt(String mdzt) {
		this.mdzt = mdzt;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}
	public void setYyrs(String yyrs) {
		this.yyrs = yyrs;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	public void setZtStr(String ztStr) {
		this.ztStr = ztStr;
	}
	public void setZtStr2(String ztStr2) {
		this.ztStr2 = ztStr2;
	}

}
