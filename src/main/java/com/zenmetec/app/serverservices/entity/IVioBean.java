/*
 * Read-only record with String getters only, including fkje, wfjfs, jkbj, wfsj, clsj and gxsj.
 * IUserVioVehsViosResult types those same names as float, int, int and Date instead, so converting
 * between the two types means parsing.
 */
package com.zenmetec.app.serverservices.entity;

public interface IVioBean {
	public String getHphm();
	public String getHpzl();
	public String getWfdz();
	public String getGlbm();
	public String getWfsj();
	public String getClsj();
	public String getGxsj();
	public String getFkje();
	public String getJkbj();
	public String getWfjfs();
	public String getWfbh();
	public String getWfxw();
	public String getWfms();
	public String getCljg();
	public String getCljgmc();
	public String getJdsbh();
	public String getDsr();
	public String getWfzt();
	public String getRyfl();
	public String getDcbj();
	/**
	 * @return 驾驶证号
	 */
	public String getJszh();
}
