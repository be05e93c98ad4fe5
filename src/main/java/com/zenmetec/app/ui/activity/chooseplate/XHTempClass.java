/*
 * A Serializable set of string fields carried as XhTotalEntity.xhTemp and as an Intent extra.
 * Counts such as randCount and validCount are kept as text and parsed by the screens that read
 * them.
 */
package com.zenmetec.app.ui.activity.chooseplate;

import java.io.Serializable;

public class XHTempClass implements Serializable {

	private static final long serialVersionUID = -6972158297776824560L;
	public String endTime;
	public String startTime;
	public String firstCount;
	public String sjzdcs;
	public String xhMinNum;
	public String sjhpgs;
	public String tempTime;
	public String validCgCount;
	public String validCount;
	public String randCount;
	
	public String hpzl;
	public String lxdh;
	public String zsxxdz;
	public String zzxxdz;
	public String zzz;
	public String dzyx;
	public String zbhpMax;
	public String zbhpxz;
	public String yzbm;
	
}
