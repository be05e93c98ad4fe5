/*
 * Collects fifteen device-description strings for one request. Fourteen of them come in through
 * the constructor, and gps is set only through setGps. The class implements no interface and is
 * not Serializable, so callers read it through its own getters.
 */
package com.zenmetec.app.services.entity;

/**
 * 类功能说明 
 * 终端设备信息入参
 */
public class DeviceInfoParam {
	private String sbid; //操作设备唯一编码
	/**
	 * gps is not a constructor parameter, so it remains null until setGps is called.
	 */
	private String gps; //定位信息
	private String czxt; //操作设备操作系统
	private String sjpp; //终端设备品牌
	private String sjxh; //终端设备型号
	private String cpumc; //终端设备CPU名称
	private String cpuxh; //终端设备CPU型号
	/**
	 * cpupl, pmfbl, pmmd and the other measures are kept as text, so units and formatting are
	 * whatever the caller supplies.
	 */
	private String cpupl; //终端设备CPU频率
	private String pmfbl; //终端设备屏幕分辨率
	private String pmmd; //终端设备屏幕密度
	private String gpugyc; //终端设备GPU供应商
	private String wlfs; //终端设备网络访问方式
	private String bdchannelid; //推送ChannelId
	private String bduserid; //推送UserId
	/**
	 * gxsj is a String rather than a date type, and no format is enforced here.
	 */
	private String gxsj; //记录更新时间
	
	
	/**
	 * All fourteen parameters are Strings in this fixed order: sbid, czxt, sjpp, sjxh, cpumc,
	 * cpuxh, cpupl, pmfbl, pmmd, gpugyc, wlfs, bdchannelid, bduserid, gxsj. Swapping two of them
	 * still compiles, so each caller has to match this order exactly.
	 */
	public DeviceInfoParam(String sbid, String czxt, String sjpp, String sjxh, String cpumc, String cpuxh, String cpupl,
			String pmfbl, String pmmd, String gpugyc, String wlfs, String bdchannelid, String bduserid, String gxsj) {
		super();
		this.sbid = sbid;
		this.czxt = czxt;
		this.sjpp = sjpp;
		this.sjxh = sjxh;
		this.cpumc = cpumc;
		this.cpuxh = cpuxh;
		this.cpupl = cpupl;
		this.pmfbl = pmfbl;
		this.pmmd = pmmd;
		this.gpugyc = gpugyc;
		this.wlfs = wlfs;
		this.bdchannelid = bdchannelid;
		this.bduserid = bduserid;
		this.gxsj = gxsj;
	}
	public String getSbid() {
		return sbid;
	}
	public void setSbid(String sbid) {
		this.sbid = sbid;
	}
	public String getCzxt() {
		return czxt;
	}
	public void setCzxt(String czxt) {
		this.czxt = czxt;
	}
	public String getSjpp() {
		return sjpp;
	}
	public void setSjpp(String sjpp) {
		this.sjpp = sjpp;
	}
	public String getSjxh() {
		return sjxh;
	}
	public void setSjxh(String sjxh) {
		this.sjxh = sjxh;
	}
	public String getCpumc() {
		return cpumc;
	}
	public void setCpumc(String cpumc) {
		this.cpumc = cpumc;
	}
	public String getCpuxh() {
		return cpuxh;
	}
	public void setCpuxh(String cpuxh) {
		this.cpuxh = cpuxh;
	}
	public String getCpupl() {
		return cpupl;
	}
	public void setCpupl(String cpupl) {
		this.cpupl = cpupl;
	}
	public String getPmfbl() {
		return pmfbl;
	}
	public void setPmfbl(String pmfbl) {
		this.pmfbl = pmfbl;
	}
	public String getPmmd() {
		return pmmd;
	}
	public void setPmmd(String pmmd) {
		this.pmmd = pmmd;
	}
	public String getGpugyc() {
		return gpugyc;
	}
	public void setGpugyc(String gpugyc) {
		this.gpugyc = gpugyc;
	}
	public String getWlfs() {
		return wlfs;
	}
	public void setWlfs(String wlfs) {
		this.wlfs = wlfs;
	}
	public String getBdchannelid() {
		return bdchannelid;
	}
	public void setBdchannelid(String bdchannelid) {
		this.bdchannelid = bdchannelid;
	}
	public String getBduserid() {
		return bduserid;
	}
	public void setBduserid(String bduserid) {
		this.bduserid = bduserid;
	}
	public String getGxsj() {
		return gxsj;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	/**
	 * These gps accessors are the only way to fill or read gps, because the constructor leaves it
	 * out.
	 */
	public String getGps() {
		return gps;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	
	
}
