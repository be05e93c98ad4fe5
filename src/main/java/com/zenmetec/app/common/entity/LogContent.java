/*
 * Mutable container for one log upload: device and platform fields that appear once, followed by a
 * list of ExceptionInfo entries.
 */
package com.zenmetec.app.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>日志详细内容实体</p>
 * <p>日志内容实体包含以下模块：
 * <li>日志总体信息，包含设备信息，运行平台信息等；</li>
 * <li>多条ExceptionInfo</li>
 */
public class LogContent {
	
	String sbxh;
	
	// 机型
	String jx;
	
	// 系统版本
	String osVer;
	
	// 运行平台版本号
	String appVer;
	
	// 网络类型
	String netWorkType;
	
	// 是否root
	String isRoot;
	
	// CPU的版本
	String cpuArchitecture;
	
	// 手机运营商
	String yys;
	
	// 设备ID
	String deviceID;
	
	// 渠道版本
	private String channelVer;
	
	String buildVer;

	// 多条ExceptionInfo
	List<ExceptionInfo> ycxx = new ArrayList<ExceptionInfo>();

	/**
	 * Returns the live list rather than a copy, so callers that add entries change this object
	 * directly.
	 */
	public List<ExceptionInfo> getYcxx() {
		return ycxx;
	}

	/**
	 * Replaces the list reference; passing null leaves getYcxx returning null and toString
	 * printing null for the list.
	 */
	public void setYcxx(List<ExceptionInfo> ycxx) {
		this.ycxx = ycxx;
	}

	public String getCpuArchitecture() {
		return cpuArchitecture;
	}

	public void setCpuArchitecture(String cpuArchitecture) {
		this.cpuArchitecture = cpuArchitecture;
	}

	public String getSbxh() {
		return sbxh;
	}

	public String getJx() {
		return jx;
	}

	public String getOsVer() {
		return osVer;
	}

	public String getAppVer() {
		return appVer;
	}

	public void setSbxh(String sbxh) {
		this.sbxh = sbxh;
	}

	public void setJx(String jx) {
		this.jx = jx;
	}

	public void setOsVer(String osVer) {
		this.osVer = osVer;
	}

	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}

	public String getNetWorkType() {
		return netWorkType;
	}

	public String getIsRoot() {
		return isRoot;
	}

	public void setNetWorkType(String netWorkType) {
		this.netWorkType = netWorkType;
	}

	public void setIsRoot(String isRoot) {
		this.isRoot = isRoot;
	}

	public String getYys() {
		return yys;
	}

	public void setYys(String yys) {
		this.yys = yys;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getBuildVer() {
		return buildVer;
	}

	public void setBuildVer(String buildVer) {
		this.buildVer = buildVer;
	}

	/**
	 * channelVer is private while the other fields are package-private, so classes in this package
	 * can reach it only through these accessors.
	 */
	public String getChannelVer() {
		return channelVer;
	}

	public void setChannelVer(String channelVer) {
		this.channelVer = channelVer;
	}

	@Override
	public String toString() {
		// Includes each ExceptionInfo through its own toString, so the output grows with the
		// number of entries.
		return "LogContent [sbxh=" + sbxh + ", jx=" + jx + ", osVer=" + osVer
				+ ", appVer=" + appVer + ", netWorkType=" + netWorkType
				+ ", isRoot=" + isRoot + ", cpuArchitecture=" + cpuArchitecture
				+ ", yys=" + yys + ", deviceID=" + deviceID + ", buildVer="
				+ buildVer + ", channelVer=" + channelVer + ", ycxx=" + ycxx
				+ "]";
	}
	
}
