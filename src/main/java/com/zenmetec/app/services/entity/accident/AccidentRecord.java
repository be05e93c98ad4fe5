package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * 交警远程处理事故 查询的事故实体<br>
 * */

public class AccidentRecord implements Serializable {
	/**
	 * The fixed serialVersionUID keeps old serialized copies readable when fields are added, but
	 * changing a field's type makes them unreadable.
	 */
	private static final long serialVersionUID = 8720561684579684128L;
	private String jbbh;//编号
	private String sgfssj;//事故发生时间
	private String sgdd;//事故地点
	private String clfs;//处理方式
	/**
	 * The yes/no fields sfscxczp, flag and sfshxczp are Strings like the rest, so callers compare
	 * them as text. All fields start null until set.
	 */
	private String sfscxczp;//是否上传现场照片
	private String lcbz;//流程标志
	private String lcbzmc;//流程标志的名称
	private String flag;//是否可操作
	private String info;//提示信息
	private String yzfs;//验证方式
	private String dzzt;//电子签名状态
	private String sfshxczp;//是否审核现场照片
	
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
	 * @return sfscxczp
	 */
	public String getSfscxczp() {
		return sfscxczp;
	}
	/**
	 * @param sfscxczp 要设置的 sfscxczp
	 */
	public void setSfscxczp(String sfscxczp) {
		this.sfscxczp = sfscxczp;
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
	/**
	 * @return flag
	 */
	public String getFlag() {
		return flag;
	}
	/**
	 * @param flag 要设置的 flag
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	/**
	 * @return info
	 */
	public String getInfo() {
		return info;
	}
	/**
	 * @param info 要设置的 info
	 */
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * These accessors store and return values unchanged. No check or conversion happens, so
	 * validation must happen before calling them.
	 */
	public String getYzfs() {
		return yzfs;
	}
	public void setYzfs(String yzfs) {
		this.yzfs = yzfs;
	}
	public String getDzzt() {
		return dzzt;
	}
	public void setDzzt(String dzzt) {
		this.dzzt = dzzt;
	}
	public String getSfshxczp() {
		return sfshxczp;
	}
	public void setSfshxczp(String sfshxczp) {
		this.sfshxczp = sfshxczp;
	}
	

}
