/*
 * Implements IDrvPhotoCheckResultFlows as a flat record of String fields, each with a getter and
 * setter. Every field is null until set. No accessor trims, converts or checks its value, and no
 * field is derived from another.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IDrvPhotoCheckResultFlows;

/**
 * Instances carry no behaviour beyond field access, so a whole record is filled one setter at a
 * time.
 */
public class DrvPhotoCheckResultFlows implements IDrvPhotoCheckResultFlows{
	
	/**申请时间*/
	private String sqsj;
	/**业务岗位*/
	private String ywgw;
	/**受理部门名称*/
	private String slbmmc;
	/**唯一流水号*/
	private String wwlsh;
	/**反馈信息*/	
	private String fkxx ;
	/**业务类型*/
	private String ywlx ;
	/**身份证明号码*/
	private String sfzmhm ;
	/**业务状态*/
	private String ywzt ;
	/**备用1*/
	private String by1 ;
	/**校验*/
	private String xygw ;
	/**用户地址（xml地址）*/
	private String yhdh ;
	/**短信流水号*/
	private String kddh;
	/**是否邮寄*/
	private String sfyj;
	/**是否补寄*/
	private String sfbj ;
	/**流水号*/
	private String lsh ;
	/**用户类型*/
	private String yhlx ;
	/**更新时间*/
	private String gxsj ;
	/**姓名*/
	private String xm ;
	/**主证*/
	private String zjcx;
	/**驾驶证发证机关*/
	private String fzjg;	
	/**功能ID*/
	private String gnid ;
	
	/**最迟办结日期*/
	private String zqbm ;
	/**受理部门*/
	private String slbm ;
	
	/**档案业务使用状态代码*/
	private String  dqbz  ;  
	/**短信地址*/
	private String kddh2 ;
	/**业务原因*/
	private String ywyy ;
	
	/**
	 * Returns the raw stored text; no date parsing happens here.
	 */
	public String getSqsj() {
		return sqsj;
	}
	//申请时间
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	
	public String getYwgw() {
		return ywgw;
	}
	public void setYwgw(String ywgw) {
		this.ywgw = ywgw;
	}
	public String getSlbmmc() {
		return slbmmc;
	}
	public void setSlbmmc(String slbmmc) {
		this.slbmmc = slbmmc;
	}
	
	/**
	 * wwlsh and lsh are separate fields with separate setters; setting one leaves the other
	 * unchanged.
	 */
	public String getWwlsh() {
		return wwlsh;
	}
	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	public String getFkxx() {
		return fkxx;
	}
	public void setFkxx(String fkxx) {
		this.fkxx = fkxx;
	}
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getSfzmhm() {
		return sfzmhm;
	}
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	public String getYwzt() {
		return ywzt;
	}
	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}
	public String getBy1() {
		return by1;
	}
	public void setBy1(String by1) {
		this.by1 = by1;
	}
	
	public String getXygw() {
		return xygw;
	}
	public void setXygw(String xygw) {
		this.xygw = xygw;
	}
	public String getYhdh() {
		return yhdh;
	}
	public void setYhdh(String yhdh) {
		this.yhdh = yhdh;
	}
	/**
	 * kddh and kddh2 are independent values; nothing copies one into the other.
	 */
	public String getKddh() {
		return kddh;
	}
	public void setKddh(String kddh) {
		this.kddh = kddh;
	}
	public String getSfyj() {
		return sfyj;
	}
	public void setSfyj(String sfyj) {
		this.sfyj = sfyj;
	}
	public String getSfbj() {
		return sfbj;
	}
	public void setSfbj(String sfbj) {
		this.sfbj = sfbj;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public String getYhlx() {
		return yhlx;
	}
	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}
	public String getGxsj() {
		return gxsj;
	}
	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getZjcx() {
		return zjcx;
	}
	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	public String getGnid() {
		return gnid;
	}
	public void setGnid(String gnid) {
		this.gnid = gnid;
	}
	public String getZqbm() {
		return zqbm;
	}
	public void setZqbm(String zqbm) {
		this.zqbm = zqbm;
	}
	public String getSlbm() {
		return slbm;
	}
	public void setSlbm(String slbm) {
		this.slbm = slbm;
	}
	public String getDqbz() {
		return dqbz;
	}
	public void setDqbz(String dqbz) {
		this.dqbz = dqbz;
	}
	/**
	 * Returns null if setKddh2 was never called, even when kddh is set.
	 */
	public String getKddh2() {
		return kddh2;
	}
	public void setKddh2(String kddh2) {
		this.kddh2 = kddh2;
	}
	/**
	 * The last field pair in the record; it is plain text like the rest.
	 */
	public String getYwyy() {
		return ywyy;
	}
	public void setYwyy(String ywyy) {
		this.ywyy = ywyy;
	}
	
	
	
}
