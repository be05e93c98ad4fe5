/*
 * Groups a list of DrvFeeFlow records with a flag, a main order number and a URL into one
 * serializable result object with plain accessors.
 */
package com.zenmetec.app.services.entity.examfee;

import java.io.Serializable;
import java.util.List;

public class DrvFeeEntity implements Serializable{

	private static final long serialVersionUID = 4240678862920133608L;
	/**
	 * 标记
	 */
	private String bj;
	/**
	 * 流水列表
	 */
	private List<DrvFeeFlow> fees;
	/**
	 * 主订单号
	 */
	private String zfddh;
	/**
	 * 扫描二维码路径
	 */
	private String url;
	
	
	
	public String getBj() {
		return bj;
	}
	public void setBj(String bj) {
		this.bj = bj;
	}
	public List<DrvFeeFlow> getFees() {
		return fees;
	}
	/**
	 * Stores the list reference as given, so later changes to the caller's list show through
	 * getFees.
	 */
	public void setFees(List<DrvFeeFlow> fees) {
		this.fees = fees;
	}
	public String getZfddh() {
		return zfddh;
	}
	public void setZfddh(String zfddh) {
		this.zfddh = zfddh;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
}
