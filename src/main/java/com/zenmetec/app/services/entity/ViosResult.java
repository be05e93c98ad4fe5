/*
 * Generic container for three lists and three counts, exposed through IVioResult<V, F, K>. Each
 * type parameter fixes the element type of one list: V for vio, F for force and K for suv. The
 * counts are Strings set on their own, so nothing derives them from the list sizes, and they can
 * differ from those sizes.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IVioResult;

import java.util.List;

/**
 * 接口说明：我的违法
 */
public class ViosResult<V, F, K> implements IVioResult<V, F, K> {
	private List<V> vio;
	private List<F> force;
	private List<K> suv;
	private String vioCount;
	private String surveilCount;
	private String surveilScore;

	@Override
	public List<V> getVio() {
		return vio;
	}

	public void setVio(List<V> vio) {
		this.vio = vio;
	}

	/**
	 * Both the getter and the setter are named Fors, but they read and write the force field.
	 */
	@Override
	public List<F> getFors() {
		return force;
	}

	public void setFors(List<F> force) {
		this.force = force;
	}

	@Override
	public List<K> getSuv() {
		return suv;
	}

	public void setSuv(List<K> suv) {
		this.suv = suv;
	}

	@Override
	public String getSurveilCount() {
		return surveilCount;
	}

	public void setSurveilCount(String surveilCount) {
		this.surveilCount = surveilCount;
	}

	@Override
	public String getSurveilScore() {
		return surveilScore;
	}

	public void setSurveilScore(String surveilScore) {
		this.surveilScore = surveilScore;
	}

	@Override
	public String getVioCount() {
		return vioCount;
	}

	public void setVioCount(String vioCount) {
		this.vioCount = vioCount;
	}

}
