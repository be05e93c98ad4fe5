/*
 * Carries the six strings of one fee line that FeeReq builds from each DrvFeeFlow. All six are set
 * at once by the only constructor and can then be read or replaced through getters and setters.
 * There is no no-argument constructor, so an instance can only be created with all six values.
 */
package com.zenmetec.app.services.entity.examfee;

import java.io.Serializable;

public class DrvFeeDto implements Serializable{

	private static final long serialVersionUID = 7339332841912420008L;
	
	/**
	 * 付款流水号
	 */
	private String lsh;
	/**
	 * 收费项目
	 */
	private String sfxm;
	/**
	 * 收费项目id
	 */
	private String xh;
	/**
	 * 功能id
	 */
	private String gnid;
	/**
	 * 科目
	 */
	private String kskm;
	/**
	 * 主订单号
	 */
	private String zfddh;
	
	
	/**
	 * All arguments are strings in the order lsh, sfxm, xh, gnid, kskm, zfddh, so the compiler
	 * cannot catch two swapped values; FeeReq passes them in exactly this order.
	 */
	public DrvFeeDto(String lsh, String sfxm, String xh, String gnid,
			String kskm, String zfddh) {
		super();
		this.lsh = lsh;
		this.sfxm = sfxm;
		this.xh = xh;
		this.gnid = gnid;
		this.kskm = kskm;
		this.zfddh = zfddh;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getSfxm() {
		return sfxm;
	}
	public void setSfxm(String sfxm) {
		this.sfxm = sfxm;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getGnid() {
		return gnid;
	}
	public void setGnid(String gnid) {
		this.gnid = gnid;
	}
	public String getKskm() {
		return kskm;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public String getZfddh() {
		return zfddh;
	}
	public void setZfddh(String zfddh) {
		this.zfddh = zfddh;
	}
	
	
}
