package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

public class CollectRecord implements Serializable {

	
	/**
	 * The fixed serialVersionUID keeps old serialized copies readable when fields are added.
	 */
	private static final long serialVersionUID = 6700770762324451096L;
	
	/**
	 * Fields reuse AccidentRecord's names and types, so values map across one to one.
	 */
	private String jbbh;//编号
	private String sgfssj;//事故发生时间
	private String sgdd;//事故地点
	private String clfs;//处理方式
	private String lcbz;//流程标志
	private String lcbzmc;//流程标志的名称
	/**
	 * Holds "0" or "1" as text, not a boolean.
	 */
	private String sfshxczp;//是否审核现场照片(0否  1是)
	/**
	 * @return jbbh
	 */
	public String getJbbh() {
		return jbbh;
	}
	/**
	 * @param jbbh 要设置的 jbbh
	 */
	public void setJbbh(String jbbh) {
		this.jbbh = jbbh;
	}
	/**
	 * @return sgfssj
	 */
	public String getSgfssj() {
		return sgfssj;
	}
	/**
	 * @param sgfssj 要设置的 sgfssj
	 */
	public void setSgfssj(String sgfssj) {
		this.sgfssj = sgfssj;
	}
	/**
	 * @return sgdd
	 */
	public String getSgdd() {
		return sgdd;
	}
	/**
	 * @param sgdd 要设置的 sgdd
	 */
	public void setSgdd(String sgdd) {
		this.sgdd = sgdd;
	}
	/**
	 * @return clfs
	 */
	public String getClfs() {
		return clfs;
	}
	/**
	 * @param clfs 要设置的 clfs
	 */
	public void setClfs(String clfs) {
		this.clfs = clfs;
	}
	/**
	 * @return lcbz
	 */
	public String getLcbz() {
		return lcbz;
	}
	/**
	 * @param lcbz 要设置的 lcbz
	 */
	public void setLcbz(String lcbz) {
		this.lcbz = lcbz;
	}
	/**
	 * @return lcbzmc
	 */
	public String getLcbzmc() {
		return lcbzmc;
	}
	/**
	 * @param lcbzmc 要设置的 lcbzmc
	 */
	public void setLcbzmc(String lcbzmc) {
		this.lcbzmc = lcbzmc;
	}
	public String getSfshxczp() {
		return sfshxczp;
	}
	public void setSfshxczp(String sfshxczp) {
		this.sfshxczp = sfshxczp;
	}
	
}
