/*
 * Plain mutable record of one exception report, combining the failure details with a snapshot of
 * device conditions such as battery, GPS, CPU, disk, memory and screen orientation. Every value is
 * held as a string, so numbers arrive already formatted and no unit or range is checked. A
 * LogContent collects several of these in its list.
 */
package com.zenmetec.app.common.entity;

/**
 * <p>异常详情信息实体，每个异常详情信息将拼装在一个LogContent实体中</p>
 */
public class ExceptionInfo {
	
	// 故障类型
	String yclx;

	// 发送时间
	String fssj;

	// 电池电量
	String batteryLevel;

	// 是否打开GPS
	String isOpenGps;

	// CPU占比
	String cpuRate;

	// 磁盘剩余空间
	String diskSpace;

	// 内存未使用的数量
	String memoryUnused;

	// 内存已使用的数量
	String memoryUsed;

	// 屏幕方向
	String orient;

	// 异常发生的原因
	String stackTrace;

	// 用户ID
	String userId;

	// 异常名称
	String ycmc;

	/**
	 * Fields are package-private, so classes in this package can read and write them directly
	 * without these accessors.
	 */
	public String getYclx() {
		return yclx;
	}

	public String getFssj() {
		return fssj;
	}

	public String getBatteryLevel() {
		return batteryLevel;
	}

	public String getIsOpenGps() {
		return isOpenGps;
	}

	public String getCpuRate() {
		return cpuRate;
	}

	public String getDiskSpace() {
		return diskSpace;
	}

	public String getMemoryUnused() {
		return memoryUnused;
	}

	public String getMemoryUsed() {
		return memoryUsed;
	}

	public String getOrient() {
		return orient;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public String getUserId() {
		return userId;
	}

	public String getYcmc() {
		return ycmc;
	}

	/**
	 * Setters store the given value unchanged, including null or an empty string.
	 */
	public void setYclx(String yclx) {
		this.yclx = yclx;
	}

	public void setFssj(String fssj) {
		this.fssj = fssj;
	}

	public void setBatteryLevel(String batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public void setIsOpenGps(String isOpenGps) {
		this.isOpenGps = isOpenGps;
	}

	public void setCpuRate(String cpuRate) {
		this.cpuRate = cpuRate;
	}

	public void setDiskSpace(String diskSpace) {
		this.diskSpace = diskSpace;
	}

	public void setMemoryUnused(String memoryUnused) {
		this.memoryUnused = memoryUnused;
	}

	public void setMemoryUsed(String memoryUsed) {
		this.memoryUsed = memoryUsed;
	}

	public void setOrient(String orient) {
		this.orient = orient;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setYcmc(String ycmc) {
		this.ycmc = ycmc;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order with null printed as null; the full stack trace
		// is included, so the text can be long.
		return "ExceptionInfo [yclx=" + yclx + ", fssj=" + fssj
				+ ", batteryLevel=" + batteryLevel + ", isOpenGps="
				+ isOpenGps + ", cpuRate=" + cpuRate + ", diskSpace="
				+ diskSpace + ", memoryUnused=" + memoryUnused + ", memoryUsed="
				+ memoryUsed + ", orient=" + orient + ", stackTrace="
				+ stackTrace + ", userId=" + userId + ", ycmc=" + ycmc + "]";
	}

}
