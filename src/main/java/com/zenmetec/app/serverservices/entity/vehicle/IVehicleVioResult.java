/*
 * Read-only view with getters only, no setters. It repeats every getter of
 * IVehicleUnhandleEMResult with the same types (Date, int, float, String) and adds wrapStr,
 * hpzlStr, dcbj, the fzjg pair and the cljg group.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.Date;

/**
 * 车辆违法情况实体接口
 */
public interface IVehicleVioResult {
	
	public String getDisableStr();
	public String getWrapStr();
	public String getHpzlStr();
	
	public String getGlbm();

	public String getXh();

	public String getWfdz();

	public int getWfjfs();

	public String getWfms();

	public Date getWfsj();

	public String getWfxw();

	public String getHphm();

	public String getHpzl();

	public Date getClsj();

	public Date getGxsj();

	public int getClbj();

	public String getCjjg();

	public String getJdsbh();

	public float getFkje();

	public String getCjjgmc();

	public int getJkbj();

	public String getJkbjStr();

	public String getClbjStr();
	
	public String getDcbj();
	
	public String getFzjg();
	public String getFzjgStr();
	
	/**
	 * cljg, cljg1, cljg2, cljgmc and getWrapCljg are separate getters, and this interface declares
	 * no link among them.
	 */
	public String getCljg();
	public String getCljg1();
	public String getCljg2();
	public String getCljgmc();
	public String getJsjg();
	public String getFsjg();
	
	public String getWrapCljg();
}
