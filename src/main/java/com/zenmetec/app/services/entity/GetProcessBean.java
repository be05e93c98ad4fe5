/*
 * Serializable holder for one status record of twenty-one strings, filled through setters and read
 * through getters that all override IGetProcessBean. With no constructor, a record starts with
 * every field null and gains values only as setters run. Code in the same package can also reach
 * the package-private fields directly.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetProcessBean;

import java.io.Serializable;

/**
 * 类功能说明 
 * 业务状态结果：{"fkxx":"zl","lsh":"A110601803","ywzt":"999","sfyj":"0","sfyjStr":"不邮寄","ywztStr":"完成","ywbz":"0","ywlx":"1","ywyy":null,"ywmc":"原车号牌延期换证(库内)","by1":"","ywlb":"s","wwlsh":"8fb7d379-282c-4393-9193-5dbb9269909f"}
 * sqsj 申请时间，hphm 号牌号码
 */
public class GetProcessBean implements IGetProcessBean,Serializable{
	
	/**
	 * A fixed serialVersionUID of 1 keeps serialized instances readable across compatible edits.
	 * Changing it makes earlier serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every field is a String, so the whole record serializes without custom code.
	 */
	String wwlsh;
	String ywlx;
	String ywyy;
	String ywmc;
	String ywbz;
	String dqbz;
	String ywlb;
	/**
	 * ywzt and ywztStr, like sfyj and sfyjStr, are independent fields. Setting one never changes
	 * its partner, so each needs its own setter call.
	 */
	String ywzt;
	String ywztStr;
	String sfyj;
	String sfyjStr;
	String fkxx;
	String gnid; //允许点击字段Y/N, lsh null: 流水号 by1: by1 kddh: 卡点代号
	String lsh;
	String by1;;
	String kddh;
	String fzjg;
	String sqsj;
	String wddm;
	String sqr;
	String hphm;
	
	@Override
	public String getWwlsh() {
		return wwlsh;
	}
	@Override
	public String getYwlx() {
		return ywlx;
	}
	@Override
	public String getYwyy() {
		return ywyy;
	}
	@Override
	public String getYwmc() {
		return ywmc;
	}
	@Override
	public String getYwbz() {
		return ywbz;
	}
	@Override
	public String getDqbz() {
		return dqbz;
	}
	@Override
	public String getYwlb() {
		return ywlb;
	}
	@Override
	public String getYwzt() {
		return ywzt;
	}
	@Override
	public String getYwztStr() {
		return ywztStr;
	}
	@Override
	public String getSfyj() {
		return sfyj;
	}
	@Override
	public String getSfyjStr() {
		return sfyjStr;
	}
	@Override
	public String getFkxx() {
		return fkxx;
	}
	
	@Override
	public String getGnid() {
		return gnid;
	}
	@Override
	public String getLsh() {
		return lsh;
	}
	@Override
	public String getBy1() {
		return by1;
	}
	@Override
	public String getKddh() {
		return kddh;
	}
	
	/**
	 * Setters store values unchanged and accept null; the matching getter then returns null.
	 */
	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public void setYwyy(String ywyy) {
		this.ywyy = ywyy;
	}
	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}
	public void setYwbz(String ywbz) {
		this.ywbz = ywbz;
	}
	public void setDqbz(String dqbz) {
		this.dqbz = dqbz;
	}
	public void setYwlb(String ywlb) {
		this.ywlb = ywlb;
	}
	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}
	public void setYwztStr(String ywztStr) {
		this.ywztStr = ywztStr;
	}
	public void setSfyj(String sfyj) {
		this.sfyj = sfyj;
	}
	public void setSfyjStr(String sfyjStr) {
		this.sfyjStr = sfyjStr;
	}
	public void setFkxx(String fkxx) {
		this.fkxx = fkxx;
	}
	
	public void setGnid(String gnid) {
		this.gnid = gnid;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public void setBy1(String by1) {
		this.by1 = by1;
	}
	public void setKddh(String kddh) {
		this.kddh = kddh;
	}
	@Override
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	@Override
	public String getWddm() {
		return wddm;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	@Override
	public String getSqr() {
		return sqr;
	}
	public void setSqr(String sqr) {
		this.sqr = sqr;
	}
	@Override
	public String getHphm() {
		return hphm;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	@Override
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	
	
}
