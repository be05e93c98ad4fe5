// Stand-in for the Baidu location SDK, which cannot be had here: the options of a LocationClient.
// Only the scan span changes what the stand-in does (a span under one second means a single fix).
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Battery_Saving
	}

	boolean openGps;
	String coorType;
	boolean needAddress;
	int scanSpan;
	LocationMode locationMode;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	/** Milliseconds between fixes; under 1000 gives one fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}
}
