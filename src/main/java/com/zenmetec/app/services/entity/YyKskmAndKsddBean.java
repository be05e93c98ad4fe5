/*
 * Pairs kskmbh and kskmmc with a list kcs of IYyKsddInfoBean items and a selection flag, all
 * reachable through IYyKskmAndKsddBean getters.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;

import java.util.List;

public class YyKskmAndKsddBean<T extends IYyKsddInfoBean> implements IYyKskmAndKsddBean<T> {
	
	/**
	 * Package access with a default of false; setSelect is how code holding only the interface
	 * changes it.
	 */
	boolean isSelect = false;
	
	/**
	 * Leaves kskmbh, kskmmc and kcs null; the two-argument constructor sets only the first two, so
	 * kcs stays null until setKcs runs.
	 */
	public YyKskmAndKsddBean() {}
	
	public YyKskmAndKsddBean(String kskmbh, String kskmmc) {
		this.kskmbh = kskmbh;
		this.kskmmc = kskmmc;
	}

	@Override
	public boolean isSelect() {
		return isSelect;
	}
	@Override
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	/**
	 * 科目编号	
	 */
	String kskmbh;
	/**
	 * 科目名称	
	 */
	String kskmmc;
	@Override
	public String getKskmbh() {
		return kskmbh;
	}
	@Override
	public String getKskmmc() {
		return kskmmc;
	}
	/**
	 * 考试地点
	 */
	List<T> kcs;
	@Override
	public List<T> getKcs() {
		return kcs;
	}
	public void setKskmbh(String kskmbh) {
		this.kskmbh = kskmbh;
	}
	public void setKskmmc(String kskmmc) {
		this.kskmmc = kskmmc;
	}
	public void setKcs(List<T> kcs) {
		this.kcs = kcs;
	}
}
