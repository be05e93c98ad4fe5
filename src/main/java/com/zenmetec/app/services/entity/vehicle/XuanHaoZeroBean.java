/*
 * A Serializable bag of public String fields and a nested VehxhInfoBean person, with no methods.
 * It spells zbhpmax in lower case where XuanHaoOneBean and XuanHaoTwoBean use zbhpMax, so
 * name-based mapping treats these as different keys.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;

public class XuanHaoZeroBean implements Serializable {

	private static final long serialVersionUID = 7287042530904267291L;
	public String xhsjmax;
	public String randCount;
	public String firstCount;
	public String validCount;
	public String sjhpgs;
	public String zbzdcs;
	public String sjzdcs;
	public String zbhpmax;
	public String xhMinNum;
	public String xnytsy;
	public String beginTime;
	public String endTime;
	public String tempTime;
	public String curtime;
	public String yxq;
	public String endtime;
	public VehxhInfoBean person;
}
