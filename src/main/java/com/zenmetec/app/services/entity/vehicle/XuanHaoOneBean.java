/*
 * A Serializable bag of public fields with no methods. Even the fields whose names end in Count,
 * Max or Time are Strings, so a reader must parse them and handle null or non-numeric text.
 */
package com.zenmetec.app.services.entity.vehicle;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class XuanHaoOneBean implements Serializable {
	private static final long serialVersionUID = -2415973377852341759L;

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
	public String chooseLock;
	public String endtime;
	public String syr;
	/**
	 * hptMap and depts start null, not empty, so callers must check for null before iterating
	 * them.
	 */
	public Map<String, String> hptMap;
	public List<VehXHIndexResult> depts;

}
