/*
 * A Serializable bag of String fields plus a nested VehxhInfoBean person. getSfjc derives a
 * one-character prefix from person.fzjg.
 */
package com.zenmetec.app.services.entity.vehicle;

import android.text.TextUtils;

import java.io.Serializable;

public class XuanHaoTwoBean implements Serializable {
	private static final long serialVersionUID = -3900509518408608572L;
	public String xhsjmax;
	public String randCount;
	public String firstCount;
	public String validCount;
	public String sjhpgs;
	public String zbzdcs;
	public String sjzdcs;
	public String zbhpMax;
	public String xhMinNum;
	public String xnytsy;
	public String beginTime;
	public String endTime;
	public String tempTime;
	public String curtime;
	public String zbhpxz;
	public String yxq;
	public String chooseLock;
	public String endtime;

	public VehxhInfoBean person;

	/**
	 * Returns the first character of person.fzjg, so "ABC" gives "A". A null person, or a null or
	 * empty fzjg, gives an empty string, so substring never runs on empty input.
	 */
	public String getSfjc() {
		return person != null && !TextUtils.isEmpty(person.fzjg) ? person.fzjg
				.substring(0, 1) : "";
	}
}
