/*
 * Stores one vehicle's insurance record as plain strings, from serial number and plate type
 * through the policy, its dates, the review result and a check code, read through
 * INetVehInsureBean and filled through setters. Nothing here parses or checks a value, so dates
 * and amounts stay in whatever text form the source supplied.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INetVehInsureBean;

/**
 * No constructor is declared, so every field starts null. The fields carry no access modifier, so
 * classes in this package can also read and write them directly, bypassing the setters.
 */
public class NetVehInsureBean implements INetVehInsureBean {
	// 车辆序列号
	String xh;
	// 车辆号牌种类
	String hpzl;
	String djrq;
	// 交强险保险凭证号
	String bxpzh;
	// 交强险保险公司
	String bxgs;
	// 交强险保险金额
	String bxje;
	// 交强险生效日期
	String sxrq;
	// 交强险终止日期
	String zzrq;
	// 经办人
	String jbr;
	// 发证机关
	String fzjg;
	// 更新时间
	String gxsj;
	// 凭证照片
	String picurl;
	// 审核标记
	String shbj;
	// 审核意见
	String shyj;
	String gnid;
	// 校验码
	String checkcode;

	@Override
	public String getXh() {
		return xh;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getDjrq() {
		return djrq;
	}

	@Override
	public String getBxpzh() {
		return bxpzh;
	}

	@Override
	public String getBxgs() {
		return bxgs;
	}

	@Override
	public String getBxje() {
		return bxje;
	}

	@Override
	public String getSxrq() {
		return sxrq;
	}

	@Override
	public String getZzrq() {
		return zzrq;
	}

	@Override
	public String getJbr() {
		return jbr;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getGxsj() {
		return gxsj;
	}

	@Override
	public String getPicurl() {
		return picurl;
	}

	@Override
	public String getShbj() {
		return shbj;
	}

	@Override
	public String getShyj() {
		return shyj;
	}

	@Override
	public String getGnid() {
		return gnid;
	}

	/**
	 * Returned as stored; nothing here computes it or verifies it against the other fields.
	 */
	@Override
	public String getCheckcode() {
		return checkcode;
	}

	/**
	 * The setters are public but are not part of INetVehInsureBean, so code that holds only the
	 * interface type can read the record but not change it.
	 */
	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setDjrq(String djrq) {
		this.djrq = djrq;
	}

	public void setBxpzh(String bxpzh) {
		this.bxpzh = bxpzh;
	}

	public void setBxgs(String bxgs) {
		this.bxgs = bxgs;
	}

	public void setBxje(String bxje) {
		this.bxje = bxje;
	}

	public void setSxrq(String sxrq) {
		this.sxrq = sxrq;
	}

	public void setZzrq(String zzrq) {
		this.zzrq = zzrq;
	}

	public void setJbr(String jbr) {
		this.jbr = jbr;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setShbj(String shbj) {
		this.shbj = shbj;
	}

	public void setShyj(String shyj) {
		this.shyj = shyj;
	}

	public void setGnid(String gnid) {
		this.gnid = gnid;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

}
