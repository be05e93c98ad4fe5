package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;

import java.io.Serializable;

/**
 * Fields are declared beside their getters across the class, some after the methods that read
 * them, which Java allows. Every value is a string and none is checked.
 */
public class YyInitQxyyQueryBean implements IYyInitQxyyQueryBean,Serializable {

	/**
	 * The id is fixed, so renaming a field does not make deserialization fail. Instead, the old
	 * value is silently dropped and the renamed field comes back null.
	 */
	private static final long serialVersionUID = 7065475979514876220L;
	/**
	 * 互联网唯一受理号	
	 */
	private String wwlsh;
	private String qxyyrq;
	private String lsh;

	@Override
	public String getWwlsh() {
		return wwlsh;
	}
	/**
	 * 可取消预约日期
	 */
	@Override
	public String getQxyyrq() {
		return qxyyrq;
	}
	/**
	 * 流水号	
	 */
	@Override
	public String getLsh() {
		return lsh;
	}
	/**
	 * 科目
	 */
	private String kskm;
	
	/**
	 * kskm and kskmStr are independent fields, as are ksdd/ksddStr, kscc/ksccStr and
	 * yyfzjg/yyfzjgStr. Setting one never updates its partner, so code that changes one must set
	 * both.
	 */
	@Override
	public String getKskm() {
		return kskm;
	}
	/**
	 * 科目
	 */
	private String kskmStr;
	/**
	 * 科目
	 */
	@Override
	public String getKskmStr() {
		return kskmStr;
	}

	private String zjcx;
	
	@Override
	public String getZjcx() {
		return zjcx;
	}
	
	/**
	 * 考试日期
	 */
	private String ksrq;
	
	@Override
	public String getKsrq() {
		return ksrq;
	}
	
	/**
	 * 考试地点	
	 */
	private String ksdd;
	
	@Override
	public String getKsdd() {
		return ksdd;
	}
	
	/**
	 * 考试地点	
	 */
	private String ksddStr;

	@Override
	public String getKsddStr() {
		return ksddStr;
	}
	/**
	 * 考试车次	
	 */
	private String kscc;
	@Override
	public String getKscc() {
		return kscc;
	}
	
	/**
	 * 考试车次	
	 */
	private String ksccStr;
		
	@Override
	public String getKsccStr() {
		return ksccStr;
	}

	/**
	 * 管理部门
	 */
	private String glbm;
	
	@Override
	public String getGlbm() {
		return glbm;
	}
	
	/**
	 * 考试车型	
	 */	
	private String kscx;
	
	@Override
	public String getKscx() {
		return kscx;
	}

	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	public void setQxyyrq(String qxyyrq) {
		this.qxyyrq = qxyyrq;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public void setKskmStr(String kskmStr) {
		this.kskmStr = kskmStr;
	}
	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public void setKsddStr(String ksddStr) {
		this.ksddStr = ksddStr;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public void setKsccStr(String ksccStr) {
		this.ksccStr = ksccStr;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
	public void setKscx(String kscx) {
		this.kscx = kscx;
	}
	
	/**
	 * 预约日期
	 */
	private String yyrq;
	/**
	 * 预约业务状态
	 */
	private String ywzt;
	/**
	 * 当前标志
	 */
	private String dqbz;

	/**
	 * 身份证明号码	
	 */
	private String sfzmhm;
    private String sgxdm;
    
	/**
	 * @return the yyrq
	 */
	public String getYyrq() {
		return yyrq;
	}


	/**
	 * @param yyrq the yyrq to set
	 */
	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}


	/**
	 * @return the ywzt
	 */
	public String getYwzt() {
		return ywzt;
	}


	/**
	 * @param ywzt the ywzt to set
	 */
	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}


	/**
	 * @return the dqbz
	 */
	public String getDqbz() {
		return dqbz;
	}


	/**
	 * @param dqbz the dqbz to set
	 */
	public void setDqbz(String dqbz) {
		this.dqbz = dqbz;
	}


	/**
	 * @return the sfzmhm
	 */
	public String getSfzmhm() {
		return sfzmhm;
	}


	/**
	 * @param sfzmhm the sfzmhm to set
	 */
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}


	/**
	 * @return the sgxdm
	 */
	public String getSgxdm() {
		return sgxdm;
	}


	/**
	 * @param sgxdm the sgxdm to set
	 */
	public void setSgxdm(String sgxdm) {
		this.sgxdm = sgxdm;
	}


	/**
	 * @return the fzjg
	 */
	public String getFzjg() {
		return fzjg;
	}


	/**
	 * @param fzjg the fzjg to set
	 */
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}


	/**
	 * @return the yyfzjg
	 */
	public String getYyfzjg() {
		return yyfzjg;
	}


	/**
	 * @param yyfzjg the yyfzjg to set
	 */
	public void setYyfzjg(String yyfzjg) {
		this.yyfzjg = yyfzjg;
	}


	/**
	 * @return the yyfzjgStr
	 */
	public String getYyfzjgStr() {
		return yyfzjgStr;
	}


	/**
	 * @param yyfzjgStr the yyfzjgStr to set
	 */
	public void setYyfzjgStr(String yyfzjgStr) {
		this.yyfzjgStr = yyfzjgStr;
	}


	/**
	 * 发证机构	
	 */
	private String fzjg;
	/**
	 *预约发证机构
	 */
	private String yyfzjg;
	/**
	 * 预约发证机构
	 */
	private String yyfzjgStr;
	
	/**
	 * @return the sjhm
	 */
	@Override
	public String getSjhm() {
		return sjhm;
	}


	/**
	 * @param sjhm the sjhm to set
	 */
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}


	private String sjhm;
}
