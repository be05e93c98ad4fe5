package com.zenmetec.app.services.entity.user.anchored;

import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredVehSubmitParam;

/**
 * Holds one vehicle filing. All values, including the yes/no flags sfxsjly and sfgps, are plain
 * Strings stored without checks. Their encoding is up to the caller.
 */
public class AnchoredVehSubmitParam implements IAnchoredVehSubmitParam {
	
	/**
	 * 号牌号码
	 */
	private String hphm;
	/**
	 * 号牌种类
	 */
	private String hpzl;
	/**
	 * 申请机关
	 */
	private String qyfzjg;
	/**
	 * 企业编号
	 */
	private String qybh;
	/**
	 * 是否安装行驶记录仪
	 */
	private String sfxsjly;
	/**
	 * 是否安装GPS
	 */
	private String sfgps;
	/**
	 * 运营类型
	 */
	private String yylx;
	
	/**
	 * 运输范围
	 */
	private String ysfw;
	
	/**
	 * 状态
	 */
	private String jlzt = "1";
	
	/**
	 * 安全联系电话
	 */
	private String aqlxdh;
	
	/**
	 * 安全手机号码
	 */
	private String aqsjhm;
	
	/**
	 * 安全联系人
	 */
	private String aqlxr;
	
	/**
	 * 号牌种类名称
	 */
	private String hpzlStr;
	
	/**
	 * 记录
	 */
	private String xh;
	

	/**
	 * @return the 号牌号码
	 */
	@Override
	public String getHphm() {
		return hphm;
	}

	/**
	 * @param hphm the 号牌号码 to set
	 */
	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	/**
	 * @return the 号牌种类
	 */
	@Override
	public String getHpzl() {
		// hpzl and hpzlStr are separate fields. Changing one never updates the other, so a caller
		// that changes the plate type must also set hpzlStr if both are sent.
		return hpzl;
	}

	/**
	 * @param hpzl the 号牌种类 to set
	 */
	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	/**
	 * @return the 企业编号
	 */
	@Override
	public String getQybh() {
		return qybh;
	}

	/**
	 * @param qybh the 企业编号 to set
	 */
	@Override
	public void setQybh(String qybh) {
		this.qybh = qybh;
	}

	/**
	 * @return the 是否安装行驶记录仪
	 */
	@Override
	public String getSfxsjly() {
		return sfxsjly;
	}

	/**
	 * @param sfxsjly the 是否安装行驶记录仪 to set
	 */
	@Override
	public void setSfxsjly(String sfxsjly) {
		this.sfxsjly = sfxsjly;
	}

	/**
	 * @return the 是否安装GPS
	 */
	@Override
	public String getSfgps() {
		return sfgps;
	}

	/**
	 * @param sfgps the 是否安装GPS to set
	 */
	@Override
	public void setSfgps(String sfgps) {
		this.sfgps = sfgps;
	}

	/**
	 * @return the 运营类型
	 */
	@Override
	public String getYylx() {
		return yylx;
	}

	/**
	 * @param yylx the 运营类型 to set
	 */
	@Override
	public void setYylx(String yylx) {
		this.yylx = yylx;
	}
	

	/**
	 * @return the 状态
	 */
	@Override
	public String getJlzt() {
		// The field starts as "1", as it does in AnchoredDrvSubmitParam, so a filing that never
		// calls setJlzt still carries "1".
		return jlzt;
	}

	/**
	 * @param jlzt the 状态 to set
	 */
	@Override
	public void setJlzt(String jlzt) {
		this.jlzt = jlzt;
	}


	@Override
	public String getYsfw() {
		// ysfw starts null and is returned unchanged. Unlike jlzt, it has no default.
		return ysfw;
	}

	@Override
	public void setYsfw(String ysfw) {
		this.ysfw = ysfw;
	}

	/**
	 * @return the aqlxdh
	 */
	@Override
	public String getAqlxdh() {
		// aqlxdh, aqsjhm and aqlxr are free-form Strings. No phone-number format or length is
		// enforced here.
		return aqlxdh;
	}

	/**
	 * @param aqlxdh the aqlxdh to set
	 */
	@Override
	public void setAqlxdh(String aqlxdh) {
		this.aqlxdh = aqlxdh;
	}

	/**
	 * @return the aqsjhm
	 */
	@Override
	public String getAqsjhm() {
		return aqsjhm;
	}

	/**
	 * @param aqsjhm the aqsjhm to set
	 */
	@Override
	public void setAqsjhm(String aqsjhm) {
		this.aqsjhm = aqsjhm;
	}

	/**
	 * @return the aqlxr
	 */
	@Override
	public String getAqlxr() {
		return aqlxr;
	}

	/**
	 * @param aqlxr the aqlxr to set
	 */
	@Override
	public void setAqlxr(String aqlxr) {
		this.aqlxr = aqlxr;
	}

	/**
	 * @return the hpzlStr
	 */
	@Override
	public String getHpzlStr() {
		return hpzlStr;
	}

	/**
	 * @param hpzlStr the hpzlStr to set
	 */
	@Override
	public void setHpzlStr(String hpzlStr) {
		this.hpzlStr = hpzlStr;
	}

	/**
	 * @return the qyfzjg
	 */
	@Override
	public String getQyfzjg() {
		return qyfzjg;
	}

	/**
	 * @param qyfzjg the qyfzjg to set
	 */
	@Override
	public void setQyfzjg(String qyfzjg) {
		this.qyfzjg = qyfzjg;
	}

	/**
	 * @return the xh
	 */
	@Override
	public String getXh() {
		return xh;
	}

	/**
	 * @param xh the xh to set
	 */
	@Override
	public void setXh(String xh) {
		this.xh = xh;
	}
	
	
}
