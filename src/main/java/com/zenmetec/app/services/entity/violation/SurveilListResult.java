/*
 * Mutable holder for a violation list response: a total count, several string fields and a list of
 * entries typed by T, each read through a getter declared by ISurveilListResult and filled through
 * a public setter. No field has an initial value, so getSurveils returns null and getTotalCount
 * returns 0 until the matching setter runs.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilListResult;

import java.util.List;

public class SurveilListResult<T extends ISurveilInfoBean> implements
		ISurveilListResult<T> {
	private int totalCount;
	private String score;
	private String bdfzjg;
	private String sfdtcl;
	private List<T> surveils;
	private String dcl;
	private String dcl_tip;

	@Override
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	@Override
	public String getBdfzjg() {
		return bdfzjg;
	}

	public void setBdfzjg(String bdfzjg) {
		this.bdfzjg = bdfzjg;
	}

	@Override
	public String getSfdtcl() {
		return sfdtcl;
	}

	@Override
	public List<T> getSurveils() {
		return surveils;
	}

	public void setSfdtcl(String sfdtcl) {
		this.sfdtcl = sfdtcl;
	}

	/**
	 * The caller's list reference is stored as given, not copied, so later changes to that list
	 * show through getSurveils.
	 */
	public void setSurveils(List<T> surveils) {
		this.surveils = surveils;
	}

	@Override
	public String getDcl() {
		return dcl;
	}

	public void setDcl(String dcl) {
		this.dcl = dcl;
	}

	@Override
	public String getDcl_tip() {
		return dcl_tip;
	}

	public void setDcl_tip(String dcl_tip) {
		this.dcl_tip = dcl_tip;
	}

}
