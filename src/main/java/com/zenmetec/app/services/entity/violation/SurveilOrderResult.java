/*
 * Serializable order result pairing four string fields with a list of detail entries typed by T. T
 * is bounded by ISurveilOrderBean, which lets SurveilOrderBean serve as the element type. Java
 * serialization of an instance only succeeds if the list and its elements are serializable too.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilOrderBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilOrderResult;

import java.io.Serializable;
import java.util.List;

public class SurveilOrderResult<T extends ISurveilOrderBean> implements
		ISurveilOrderResult<T>, Serializable {

	private static final long serialVersionUID = -6203665177401643643L;

	private String ddh;

	private String ddzt;

	private String gnid;

	private String slsj;

	private List<T> details;

	@Override
	public String getDdh() {
		return ddh;
	}

	public void setDdh(String ddh) {
		this.ddh = ddh;
	}

	@Override
	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getGnid() {
		return gnid;
	}

	public void setGnid(String gnid) {
		this.gnid = gnid;
	}

	@Override
	public String getSlsj() {
		return slsj;
	}

	public void setSlsj(String slsj) {
		this.slsj = slsj;
	}

	@Override
	public List<T> getDetails() {
		return details;
	}

	public void setDetails(List<T> details) {
		this.details = details;
	}

}
