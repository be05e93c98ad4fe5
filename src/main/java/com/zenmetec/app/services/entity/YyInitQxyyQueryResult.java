/*
 * Groups a list prea of IYyInitQxyyQueryBean items with the string fields wwlsh, xm, qxyycs, sjhm,
 * gnid, fzjg, ywmc and times. Each is set by its setter and returned unchanged through the
 * IYyInitQxyyQueryResult getters. Field declarations are spread between the methods, which has no
 * effect on behaviour, and every field starts null.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryResult;

import java.io.Serializable;
import java.util.List;

public class YyInitQxyyQueryResult<T extends IYyInitQxyyQueryBean> implements Serializable,IYyInitQxyyQueryResult<T> {

	private String wwlsh;
	private String xm;
	/**
	 * qxyycs is a string, so comparing or counting with it requires parsing; nothing here keeps it
	 * numeric.
	 */
	private String qxyycs;
	private String sjhm;
	/**
	 * Fixes the version of the serialized form; changing it breaks deserialization of data written
	 * under the old value.
	 */
	private static final long serialVersionUID = 3309473678355345864L;

	@Override
	public String getWwlsh() {
		return wwlsh;
	}
	
	public void setWwlsh(String wwlsh) {
		this.wwlsh = wwlsh;
	}
	
	/**
	 *姓名	
	 */
	@Override
	public String getXm() {
		return xm;
	}
	/**
	 * 取消预约次数
	 */
	@Override
	public String getQxyycs() {
		return  qxyycs;
	}
	private String gnid;
	
	@Override
	public String getGnid() {
		return gnid;
	}
	
	
	/**
	 * 发证机构	
	 */
	private String fzjg;
	
	@Override
	public String getFzjg() {
		return fzjg;
	}
	
	
	public void setXm(String xm) {
		this.xm = xm;
	}
	public void setQxyycs(String qxyycs) {
		this.qxyycs = qxyycs;
	}
	public void setGnid(String gnid) {
		this.gnid = gnid;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	/**
	 * 预约业务名称
	 */
	private String ywmc;
	@Override
	public String getYwmc() {
		return ywmc;
	}
	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}
	/**
	 * 预约信息
	 */
	private List<T> prea;
	
	/**
	 * Returns the stored list reference, null until setPrea runs; callers see, and can change, the
	 * same list.
	 */
	@Override
	public List<T> getPrea() {
		return prea;
	}
	public void setPrea(List<T> prea) {
		this.prea = prea;
	}
	/**
	 * times is independent of qxyycs; nothing here keeps the two consistent.
	 */
	private String times;
	/**
	 * 手机号码	
	 */
	@Override
	public String getSjhm() {
		return sjhm;
	}
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	@Override
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
}
