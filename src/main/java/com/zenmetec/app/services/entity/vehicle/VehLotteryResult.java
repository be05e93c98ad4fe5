/*
 * Serializable result holding five public String fields, including a timestamp and a plate, all
 * read and written directly without accessors.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class VehLotteryResult implements Serializable {
	private static final long serialVersionUID = 6823067247432411311L;

	public String tempTime; // 时间戳
	public String dxhp; // 号牌 -- 在lock-form界面获取到的号牌
	public String msg; // --警告信息
	public String outTime;
	public String randCount; // --验证码

}
