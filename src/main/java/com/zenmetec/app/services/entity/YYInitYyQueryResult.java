/*
 * Aggregates the result of one query: scalar strings, a person value P, a time value T, a single
 * prea value V plus a list of V, and lists of K, E and Q. Each getter returns its field as stored,
 * and each setter overwrites it, with no checks or derived fields. The six type parameters let
 * callers keep the concrete bean type of each part, while IYYInitYyQueryResult sees them through
 * its own bounds. Unset fields read as null.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.serverservices.entity.IKsccInfoBean;
import com.zenmetec.app.serverservices.entity.IYYAreaBean;
import com.zenmetec.app.serverservices.entity.IYYExamsitesBean;
import com.zenmetec.app.serverservices.entity.IYYInitYyQueryPreaBean;
import com.zenmetec.app.serverservices.entity.IYYInitYyQueryResult;
import com.zenmetec.app.serverservices.entity.IYYKsccBean;
import com.zenmetec.app.serverservices.entity.IYYKskmBean;
import com.zenmetec.app.serverservices.entity.IYYPersonBean;
import com.zenmetec.app.serverservices.entity.IYYTimeBean;

import java.io.Serializable;
import java.util.List;

/**
 * K and Q both rely on IYYAreaBean over an IDrvExamSiteBean subtype, but they are independent
 * parameters, so the areas list and the area type inside K may be different classes.
 */
public class YYInitYyQueryResult<T extends IYYTimeBean
								, P extends IYYPersonBean
								, K extends IYYKskmBean<? extends IDrvExamSiteBean,? extends IYYAreaBean<? extends IDrvExamSiteBean>>
								, E extends IYYExamsitesBean<? extends IYYKsccBean>
								, V extends IYYInitYyQueryPreaBean<? extends IKsccInfoBean>
								, Q extends IYYAreaBean<? extends IDrvExamSiteBean>
								>
				implements IYYInitYyQueryResult<T, P,K,E,V,Q>,Serializable {

	private List<K> appkskmlist;
	private String sfpj;
	private String sfxzksdd;
	public String getSfpj() {
		return sfpj;
	}

	public void setSfpj(String sfpj) {
		this.sfpj = sfpj;
	}
	public String getZdkcsl() {
		return zdkcsl;
	}	
	public void setZdkcsl(String zdkcsl) {
		this.zdkcsl = zdkcsl;
	}
	private String zdkcsl;
	private String hzxz;
	public String getHzxz() {
		return hzxz;
	}

	public void setHzxz(String hzxz) {
		this.hzxz = hzxz;
	}

	public List<K> getAppkskmlist() {
		return appkskmlist;
	}

	/**
	 * Stores the caller's list reference, not a copy.
	 */
	public void setAppkskmlist(List<K> appkskmlist) {
		this.appkskmlist = appkskmlist;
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

	public String getKscclist() {
		return kscclist;
	}

	public void setKscclist(String kscclist) {
		this.kscclist = kscclist;
	}

	public List<E> getKsddlist() {
		return ksddlist;
	}

	public void setKsddlist(List<E> ksddlist) {
		this.ksddlist = ksddlist;
	}

	public P getPerson() {
		return person;
	}

	public void setPerson(P person) {
		this.person = person;
	}

	public T getTime() {
		return time;
	}

	public void setTime(T time) {
		this.time = time;
	}

	public String getYwlxStr() {
		return ywlxStr;
	}

	public void setYwlxStr(String ywlxStr) {
		this.ywlxStr = ywlxStr;
	}

	public String getYwmc() {
		return ywmc;
	}

	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}

	private String fzjg;
	private String gnid;
	/**
	 * A single String here, unlike YYGetzdKsxxResult, where kscclist is a List.
	 */
	private String kscclist;
	private List<E> ksddlist;
	private P person;
	private T time;
	private String ywlxStr;
	private String ywmc;
	private String zkcx;
	public String getZkcx() {
		return zkcx;
	}

	public void setZkcx(String zkcx) {
		this.zkcx = zkcx;
	}

	/**
	 * prea and prealist are set independently. Setting one does not add to or replace the other,
	 * so a caller may see a prea that is absent from prealist.
	 */
	private V prea;
	private List<V> prealist;
	public V getPrea() {
		return prea;
	}

	public void setPrea(V prea) {
		this.prea = prea;
	}

	public List<V> getPrealist() {
		return prealist;
	}

	public void setPrealist(List<V> prealist) {
		this.prealist = prealist;
	}

	private String appqxyy;
	private String appyybc;

	public String getAppqxyy() {
		return appqxyy;
	}

	public void setAppqxyy(String appqxyy) {
		this.appqxyy = appqxyy;
	}

	public String getAppyybc() {
		return appyybc;
	}

	public void setAppyybc(String appyybc) {
		this.appyybc = appyybc;
	}

	private List<Q> areas;

	public List<Q> getAreas() {
		return areas;
	}

	public void setAreas(List<Q> areas) {
		this.areas = areas;
	}

	/**
	 * Overridden from IYYInitYyQueryResult; it returns the stored String, which is null until
	 * setSfxzksdd runs.
	 */
	@Override
	public String getSfxzksdd() {
		return sfxzksdd;
	}

	public void setSfxzksdd(String sfxzksdd) {
		this.sfxzksdd = sfxzksdd;
	}
	
}
