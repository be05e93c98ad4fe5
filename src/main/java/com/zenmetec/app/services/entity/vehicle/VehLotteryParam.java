/*
 * Serializable parameter with public fields: two int flags, a plate type, and contact and mailing
 * details, filled directly or through setFillInfo.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class VehLotteryParam implements Serializable {
	/**
	 * The int flags default to 0 when they are not assigned.
	 */
	public int cancelBefore; // 必要参数【取消批量发送操作】 是
	public int excludeFour; // 必要参数【过滤含4号牌】
	public String hpzl; // 必要参数【号牌种类】 汽车-小型车：02
	
	public String zsxxdz; // -- 证送信息地址
	public String zzxxdz; // -- 证送信息地址相对
	public String yzbm; // -- 邮政编码
	public String zzz; // --证照邮寄地址邮政编码
	public String lxdh;// --联系电话
	public String dzyx; // --电子邮箱

	/**
	 * Sets only the four address fields in one call; lxdh and dzyx must still be assigned
	 * directly.
	 */
	public void setFillInfo(String zsxxdz, String zzxxdz, String yzbm, String zzz) {
		this.zsxxdz = zsxxdz;
		this.zzxxdz = zzxxdz;
		this.yzbm = yzbm;
		this.zzz = zzz;
	}
}
