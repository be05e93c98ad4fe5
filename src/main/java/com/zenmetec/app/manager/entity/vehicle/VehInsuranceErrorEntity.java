/*
 * Holds one insurance record as a serializable bean of eleven String fields, each with a plain
 * getter and setter. The class does no parsing, validation or conversion, so every value is kept
 * exactly as the caller set it.
 */
package com.zenmetec.app.manager.entity.vehicle;

import java.io.Serializable;

public class VehInsuranceErrorEntity implements Serializable{
	
	/**
	 * This date and the ones in sxrq, zzrq and gxrq are raw strings with no format checked, so
	 * comparing or sorting them depends on every producer using the same format.
	 */
	private String djrq;//登记日期
	private String bxpzh;//保险凭证号
	private String bxgs;//保险公司
	private String bxje;//保险金额
	private String sxrq;//生效日期
	private String zzrq;//终止日期
	private String jbr;//经办人
	private String gxrq;//更新日期
	private String picUrl;
	private String shbj;
	private String shyj;

	public String getDjrq() {
		return djrq;
	}

	public void setDjrq(String djrq) {
		this.djrq = djrq;
	}

	public String getBxpzh() {
		return bxpzh;
	}

	public void setBxpzh(String bxpzh) {
		this.bxpzh = bxpzh;
	}

	public String getBxgs() {
		return bxgs;
	}

	public void setBxgs(String bxgs) {
		this.bxgs = bxgs;
	}

	public String getBxje() {
		return bxje;
	}

	public void setBxje(String bxje) {
		this.bxje = bxje;
	}

	public String getSxrq() {
		return sxrq;
	}

	public void setSxrq(String sxrq) {
		this.sxrq = sxrq;
	}

	public String getZzrq() {
		return zzrq;
	}

	public void setZzrq(String zzrq) {
		this.zzrq = zzrq;
	}

	public String getJbr() {
		return jbr;
	}

	public void setJbr(String jbr) {
		this.jbr = jbr;
	}

	public String getGxrq() {
		return gxrq;
	}

	public void setGxrq(String gxrq) {
		this.gxrq = gxrq;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getShbj() {
		return shbj;
	}

	public void setShbj(String shbj) {
		this.shbj = shbj;
	}

	public String getShyj() {
		return shyj;
	}

	public void setShyj(String shyj) {
		this.shyj = shyj;
	}

	
}
