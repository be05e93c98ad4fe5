/*
 * Mutable result implementing IYyKskmAndKsddResult: one mrkm string and a list of T elements. The
 * setters fill both fields and the interface getters read them back.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddBean;
import com.zenmetec.app.serverservices.entity.IYyKskmAndKsddResult;

import java.util.List;

/**
 * 用于反映学员的考试情况，包括科目，考试点等信息
 * 
 */
public class YyKskmAndKsddResult<T extends IYyKskmAndKsddBean<? extends IYyKsddInfoBean>> implements IYyKskmAndKsddResult<T> {

	String mrkm;

	/**
	 * The getter returns this same list, not a copy. It stays null until setKskms is called.
	 */
	List<T> kskms;

	@Override
	public String getMrkm() {
		return mrkm;
	}

	@Override
	public List<T> getKskms() {
		return kskms;
	}

	public void setMrkm(String mrkm) {
		this.mrkm = mrkm;
	}

	public void setKskms(List<T> kskms) {
		this.kskms = kskms;
	}

}
