/*
 * Holds one service point's details: a set of code and text fields, coordinates, an update time,
 * an exam site number and region, an inspection station number, and a distance from the current
 * position. Every field is a String that starts as null and is read and written only through its
 * own getter and setter, with no parsing, validation or derived values.
 */
package com.zenmetec.app.manager.entity.address;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, serialization derives one from the class structure, so
 * adding, removing or retyping a field makes earlier serialized forms incompatible.
 */
public class PointAddressDetailEntity implements Serializable {
    
    private String sfdm;
    private String wddm;
    private String fzjg;
    private String wdlxdm;
    private String wdmc;
    
    private String lxdh;
    private String zbdh;
    private String lxdz;
    private String gzsjfw;
    
    private String xzqh;
    private String ywxzqh;
    private String fjgjxx;
    
    /**
     * Coordinates are kept as strings, so callers must parse them before any numeric use, and a
     * non-numeric value is passed through untouched.
     */
    private String longitude;
    private String latitude;
    
    /**
     * These fields are strings too, so comparisons of their codes must use equals, since ==
     * compares references.
     */
    private String fmzs;
    private String ywfw;
    private String ywfwms;
    private String qybj;
    private String csbh;
    private String jlzt;
    private String wdlx;
    private String ywlx;
    private String city;
    // 更新日期
    private String gxsj;
    // 考场编号
    private String kcxh;
    // 考场行政区划
    private String kcxzqh;
    // 检测站
    private String jczbh;
    // 和当前位置的距离
    private String distance;
    
    
	public String getSfdm() {
		return sfdm;
	}
	public void setSfdm(String sfdm) {
		this.sfdm = sfdm;
	}
	public String getWddm() {
		return wddm;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getWdlxdm() {
		return wdlxdm;
	}
	public void setWdlxdm(String wdlxdm) {
		this.wdlxdm = wdlxdm;
	}
	public String getWdmc() {
		return wdmc;
	}
	public void setWdmc(String wdmc) {
		this.wdmc = wdmc;
	}
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public String getZbdh() {
		return zbdh;
	}
	public void setZbdh(String zbdh) {
		this.zbdh = zbdh;
	}
	public String getLxdz() {
		return lxdz;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
	public String getGzsjfw() {
		return gzsjfw;
	}
	public void setGzsjfw(String gzsjfw) {
		this.gzsjfw = gzsjfw;
	}
	public String getXzqh() {
		return xzqh;
	}
	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}
	public String getYwxzqh() {
		return ywxzqh;
	}
	public void setYwxzqh(String ywxzqh) {
		this.ywxzqh = ywxzqh;
	}
	public String getFjgjxx() {
		return fjgjxx;
	}
	public void setFjgjxx(String fjgjxx) {
		this.fjgjxx = fjgjxx;
	}
	/**
	 * Returns the raw string with no parsing, so null or non-numeric text reaches the caller as
	 * set.
	 */
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getFmzs() {
		return fmzs;
	}
	public void setFmzs(String fmzs) {
		this.fmzs = fmzs;
	}
	public String getYwfw() {
		return ywfw;
	}
	public void setYwfw(String ywfw) {
		this.ywfw = ywfw;
	}
	public String getYwfwms() {
		return ywfwms;
	}
	public void setYwfwms(String ywfwms) {
		this.ywfwms = ywfwms;
	}
	public String getQybj() {
		return qybj;
	}
	public void setQybj(String qybj) {
		this.qybj = qybj;
	}
	public String getCsbh() {
		return csbh;
	}
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
	public String getJlzt() {
		return jlzt;
	}
	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}
	public String getWdlx() {
		return wdlx;
	}
	public void setWdlx(String wdlx) {
		this.wdlx = wdlx;
	}
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Returns the update time exactly as set; no date format is enforced.
	 */
	public String getGxsj() {
		return gxsj;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	public String getKcxh() {
		return kcxh;
	}
	public void setKcxh(String kcxh) {
		this.kcxh = kcxh;
	}
	public String getKcxzqh() {
		return kcxzqh;
	}
	public void setKcxzqh(String kcxzqh) {
		this.kcxzqh = kcxzqh;
	}
	public String getJczbh() {
		return jczbh;
	}
	public void setJczbh(String jczbh) {
		this.jczbh = jczbh;
	}
	/**
	 * Nothing here computes a distance from longitude and latitude, so this is null unless a
	 * caller has set it.
	 */
	public String getDistance() {
		return distance;
	}
	/**
	 * Any string, including null, is accepted; its unit and format are whatever the caller
	 * supplies.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

}
