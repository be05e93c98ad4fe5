package com.zenmetec.app.serverservices;

/**
 * 请求来源类型
 */
public enum AppType {

	/* web */
	WEB,
	/* android */
	ANDROID,
	/* ios */
	IOS,
	/* ipad */
	IPAD,
	/* 车载设备 */
	VEHICLE

}
