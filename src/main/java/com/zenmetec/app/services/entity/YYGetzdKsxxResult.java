/*
 * Groups two typed lists with two strings, sortNumber and beforeTime, as one result object. E must
 * be an IYYExamsitesBean over some IYYKsccBean subtype, and G an IYYGlbmBean.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYExamsitesBean;
import com.zenmetec.app.serverservices.entity.IYYGetzdKsxxResult;
import com.zenmetec.app.serverservices.entity.IYYGlbmBean;
import com.zenmetec.app.serverservices.entity.IYYKsccBean;

import java.io.Serializable;
import java.util.List;

/**
 * As Serializable, an instance serializes only when both lists and every element in them are
 * serializable at runtime.
 */
public class YYGetzdKsxxResult<E extends IYYExamsitesBean<? extends IYYKsccBean>,G extends IYYGlbmBean> implements IYYGetzdKsxxResult<E,G>,Serializable {
	private String sortNumber;
	public String getSortNumber() {
		return sortNumber;
	}

	public void setSortNumber(String sortNumber) {
		this.sortNumber = sortNumber;
	}

	public String getBeforeTime() {
		return beforeTime;
	}

	public void setBeforeTime(String beforeTime) {
		this.beforeTime = beforeTime;
	}

	public List<E> getExamsites() {
		return examsites;
	}

	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setExamsites(List<E> examsites) {
		this.examsites = examsites;
	}

	public List<G> getKscclist() {
		return kscclist;
	}

	public void setKscclist(List<G> kscclist) {
		this.kscclist = kscclist;
	}

	private String beforeTime;
	private List<E> examsites;
	private List<G> kscclist;

}
