/*
 * Generic result with three lists (suv, fors, vio) typed by the unbounded parameters K, F and V,
 * plus three counts or scores returned as Strings.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.List;

public interface IVioResult<V,F,K> {
	public List<K> getSuv();
	public List<F> getFors();
	public List<V> getVio();
	public String getVioCount();
	public String getSurveilCount();
	public String getSurveilScore();
}
