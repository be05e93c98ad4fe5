/*
 * Lists the code kinds that can be scanned, each carrying a string code that getCode returns.
 */
package com.zenmetec.app.ui.utils;

/**
 * 二维码类型
 * 
 *
 */
public enum QrcodeType {

	DRV_LEARN_CERT("0", "学习驾驶证明"),
	
	DRV_SELF_LEARN_LOGO("1", "学车专用标示"),
	
	LICENSE_VEHICLE("2", "行驶证条形码"),
	
	LICENSE_DRIVE("3", "驾驶证条形码");
	
	private String code;
	
	QrcodeType(String code, String desc) {
		this.setCode(code);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
