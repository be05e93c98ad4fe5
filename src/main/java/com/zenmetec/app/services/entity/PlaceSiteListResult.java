/*
 * Holds one site entry from a site list query: thirteen strings that describe the site, plus a
 * select flag that neither constructor sets. IPlaceSiteListResult exposes the getters, while the
 * constructors and setters fill the values.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;

public class PlaceSiteListResult implements IPlaceSiteListResult{
	/**
	 * 网点查询 结果
	 */

	private String wdmc;  // 网点名称
	private String gzsjfw;  // 工作时间
	/**
	 * Kept as the string received; nothing here converts it to a number, so sorting or comparing
	 * by distance needs parsing elsewhere.
	 */
	private String distance;  // 距离
	private String wddm;  // 网点编码
	private String lxdh;  // 联系电话
	private String lxdz;  // 联系地址
	private String fjgjxx;  // 附加公交信息
	private String gps;  // GPS信息
	private String wdlxdm;  // 网点类型代码
	private String fzjg;  // 服务机构
	private String fmzs;  // background-imagename pin1 pin2
	private String ywfwms;  // 业务范围描述
	private String zbdh;  // 值班电话
	/**
	 * Starts false for every instance and changes only through setSelect; it is separate from the
	 * query data the constructors fill.
	 */
	private boolean select = false;
	
	/**
	 * Leaves every string null, for code that fills the fields one by one through the setters.
	 */
	public PlaceSiteListResult() {}

	/**
	 * Takes the thirteen strings in field order; because all are String, swapping two arguments
	 * still compiles, so keep each call matched to this order.
	 */
	public PlaceSiteListResult(String wdmc, String gzsjfw, String distance,
			String wddm, String lxdh, String lxdz, String fjgjxx, String gps,
			String wdlxdm, String fzjg, String fmzs, String ywfwms,
			String zbdh) {
		this.wdmc = wdmc;
		this.gzsjfw = gzsjfw;
		this.distance = distance;
		this.wddm = wddm;
		this.lxdh = lxdh;
		this.lxdz = lxdz;
		this.fjgjxx = fjgjxx;
		this.gps = gps;
		this.wdlxdm = wdlxdm;
		this.fzjg = fzjg;
		this.fmzs = fmzs;
		this.ywfwms = ywfwms;
		this.zbdh = zbdh;
	}

	@Override
	public String getWdmc() {
		return wdmc;
	}
	public void setWdmc(String wdmc) {
		this.wdmc = wdmc;
	}
	@Override
	public String getGzsjfw() {
		return gzsjfw;
	}
	public void setGzsjfw(String gzsjfw) {
		this.gzsjfw = gzsjfw;
	}
	@Override
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	@Override
	public String getWddm() {
		return wddm;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	@Override
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	@Override
	public String getLxdz() {
		return lxdz;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
	@Override
	public String getFjgjxx() {
		return fjgjxx;
	}
	public void setFjgjxx(String fjgjxx) {
		this.fjgjxx = fjgjxx;
	}
	@Override
	public String getGps() {
		return gps;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	@Override
	public String getWdlxdm() {
		return wdlxdm;
	}
	public void setWdlxdm(String wdlxdm) {
		this.wdlxdm = wdlxdm;
	}
	@Override
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	@Override
	public String getFmzs() {
		return fmzs;
	}
	public void setFmzs(String fmzs) {
		this.fmzs = fmzs;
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

	/**
	 * Named getSelect rather than isSelect, as the interface declares it.
	 */
	@Override
	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
	

}
