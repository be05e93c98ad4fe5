/*
 * Holds one station record as twenty-one string fields, read through INsyyResvStationsResult and
 * written through public setters. No constructor is declared, so the implicit one leaves every
 * field null until its setter runs, and nothing here parses or cross-checks any value.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;

/**
 * 查询受理点信息
 */
public class NsyyResvStationsResult implements INsyyResvStationsResult{
	private String wddm;
	private String wdmc;
	private String fzjg;
	private String dwdz;
	private String lxdz;
	/**
	 * Kept as a single string; nothing here splits it into coordinates.
	 */
	private String gps;
	private String gzsjfw;
	private String zbdh;
	private String rclxr;
	private String rclxrlxdh;
	private String rdzsbh;
	/**
	 * rdyxqs and rdyxqz are separate strings; no code here compares them or checks their order.
	 */
	private String rdyxqs;
	private String rdyxqz;
	private String jczbh;
	private String jczmc;
	private String gxsj;
	private String zt;
	/**
	 * shejirjcnl and shijirjcnl differ by one letter; check which getter you call, since the
	 * compiler cannot catch a mix-up between two String values.
	 */
	private String shejirjcnl;
	private String shijirjcnl;
	private String ywfwms;
	private String fjgjxx;
	
	/**
	 * Getters return the stored reference as is, with no defaulting, so callers see null for any
	 * field the producer never set.
	 */
	@Override
	public String getDwdz() {
		return dwdz;
	}
	@Override
	public String getFzjg() {
		return fzjg;
	}
	@Override
	public String getGxsj() {
		return gxsj;
	}
	@Override
	public String getJczbh() {
		return jczbh;
	}
	@Override
	public String getJczmc() {
		return jczmc;
	}
	@Override
	public String getRclxr() {
		return rclxr;
	}
	@Override
	public String getRclxrlxdh() {
		return rclxrlxdh;
	}
	@Override
	public String getRdyxqs() {
		return rdyxqs;
	}
	@Override
	public String getRdyxqz() {
		return rdyxqz;
	}
	@Override
	public String getRdzsbh() {
		return rdzsbh;
	}
	@Override
	public String getShejirjcnl() {
		return shejirjcnl;
	}
	@Override
	public String getShijirjcnl() {
		return shijirjcnl;
	}
	@Override
	public String getWddm() {
		return wddm;
	}
	@Override
	public String getZt() {
		return zt;
	}
	/**
	 * Setters accept any value, including null or empty strings, and assign it without checks.
	 */
	public void setDwdz(String dwdz) {
		this.dwdz = dwdz;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	public void setJczbh(String jczbh) {
		this.jczbh = jczbh;
	}
	public void setJczmc(String jczmc) {
		this.jczmc = jczmc;
	}
	public void setRclxr(String rclxr) {
		this.rclxr = rclxr;
	}
	public void setRclxrlxdh(String rclxrlxdh) {
		this.rclxrlxdh = rclxrlxdh;
	}
	public void setRdyxqs(String rdyxqs) {
		this.rdyxqs = rdyxqs;
	}
	public void setRdyxqz(String rdyxqz) {
		this.rdyxqz = rdyxqz;
	}
	public void setRdzsbh(String rdzsbh) {
		this.rdzsbh = rdzsbh;
	}
	public void setShejirjcnl(String shejirjcnl) {
		this.shejirjcnl = shejirjcnl;
	}
	public void setShijirjcnl(String shijirjcnl) {
		this.shijirjcnl = shijirjcnl;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	/**
	 * The getter and setter pairs from here on cover the fields not handled in the blocks above;
	 * together they give every field one of each.
	 */
	@Override
	public String getFjgjxx() {
		return fjgjxx;
	}
	public void setFjgjxx(String fjgjxx) {
		this.fjgjxx = fjgjxx;
	}
	@Override
	public String getGzsjfw() {
		return gzsjfw;
	}
	public void setGzsjfw(String gzsjfw) {
		this.gzsjfw = gzsjfw;
	}
	@Override
	public String getLxdz() {
		return lxdz;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
	@Override
	public String getWdmc() {
		return wdmc;
	}
	public void setWdmc(String wdmc) {
		this.wdmc = wdmc;
	}
	@Override
	public String getYwfwms() {
		return ywfwms;
	}
	public void setYwfwms(String ywfwms) {
		this.ywfwms = ywfwms;
	}
	@Override
	public String getZbdh() {
		return zbdh;
	}
	public void setZbdh(String zbdh) {
		this.zbdh = zbdh;
	}
	@Override
	public String getGps() {
		return gps;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	
}
