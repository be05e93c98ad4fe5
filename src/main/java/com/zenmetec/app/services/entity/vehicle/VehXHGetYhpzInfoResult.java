/*
 * Flat result record of twenty-six String values, read through IVehXHGetYhpzInfoResult and written
 * through setters that exist only on this class. Nothing is checked on the way in, and a getter
 * returns null for any field whose setter was never called. The fields have no links to each
 * other, so they can be filled in any order.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehXHGetYhpzInfoResult;

public class VehXHGetYhpzInfoResult implements IVehXHGetYhpzInfoResult {

	/**
	 * Every field is a String, while VehicleDiscardResult keeps its gxsj as a Date, so copying
	 * gxsj between the two needs a conversion.
	 */
	private String blts;
	private String bz;
	private String clsbdh;
	private String ffsj;
	private String fzjg;
	private String glbm;
	private String gxsj;
	private String hfts;
	private String hphm;
	private String hpzl;
	private String ip;
	private String lxdh;
	private String qrsj;
	private String sfzmhm;
	private String sfzmmc;
	private String sjhm;
	private String syr;
	private String userid;
	private String xh;
	private String xzqh;
	private String yxsj;
	private String yzm;
	private String zsxxdz;
	private String zt;
	private String zzxxdz;
	private String yzbm;

	/**
	 * Leaves all twenty-six fields null; since there is no other constructor, instances are built
	 * empty and filled one setter at a time.
	 */
	public VehXHGetYhpzInfoResult() {
		super();
	}

	/**
	 * The yzbm accessors sit ahead of the others but behave like every getter here: they return
	 * the field exactly as stored.
	 */
	@Override
	public String getYzbm() {
		return yzbm;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	@Override
	public String getBlts() {
		return blts;
	}

	@Override
	public String getBz() {
		return bz;
	}

	@Override
	public String getClsbdh() {
		return clsbdh;
	}

	@Override
	public String getFfsj() {
		return ffsj;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getGlbm() {
		return glbm;
	}

	@Override
	public String getGxsj() {
		return gxsj;
	}

	@Override
	public String getHfts() {
		return hfts;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	/**
	 * There is no "02" default here as in VehHphmCheckParam, so hpzl is null until setHpzl is
	 * called.
	 */
	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getIp() {
		return ip;
	}

	@Override
	public String getLxdh() {
		return lxdh;
	}

	@Override
	public String getQrsj() {
		return qrsj;
	}

	@Override
	public String getSfzmhm() {
		return sfzmhm;
	}

	@Override
	public String getSfzmmc() {
		return sfzmmc;
	}

	@Override
	public String getSjhm() {
		return sjhm;
	}

	@Override
	public String getSyr() {
		return syr;
	}

	@Override
	public String getUserid() {
		return userid;
	}

	@Override
	public String getXh() {
		return xh;
	}

	@Override
	public String getXzqh() {
		return xzqh;
	}

	@Override
	public String getYxsj() {
		return yxsj;
	}

	@Override
	public String getYzm() {
		return yzm;
	}

	@Override
	public String getZsxxdz() {
		return zsxxdz;
	}

	@Override
	public String getZt() {
		return zt;
	}

	@Override
	public String getZzxxdz() {
		return zzxxdz;
	}

	/**
	 * Setters store the argument as given, so empty strings and null are both kept unchanged and
	 * returned as is.
	 */
	public void setBlts(String blts) {
		this.blts = blts;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public void setClsbdh(String clsbdh) {
		this.clsbdh = clsbdh;
	}

	public void setFfsj(String ffsj) {
		this.ffsj = ffsj;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

	public void setHfts(String hfts) {
		this.hfts = hfts;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public void setQrsj(String qrsj) {
		this.qrsj = qrsj;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public void setSfzmmc(String sfzmmc) {
		this.sfzmmc = sfzmmc;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public void setSyr(String syr) {
		this.syr = syr;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}

	public void setYxsj(String yxsj) {
		this.yxsj = yxsj;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public void setZsxxdz(String zsxxdz) {
		this.zsxxdz = zsxxdz;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public void setZzxxdz(String zzxxdz) {
		this.zzxxdz = zzxxdz;
	}

}
