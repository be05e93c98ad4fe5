/*
 * Declares a mutable record of String, Date, int and float values, each read through a getter and
 * written through a matching setter, except wfjfs, which can only be read. The interface holds no
 * logic and ties no value to another, so callers fill it field by field and read it back the same
 * way.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.Date;

/**
 * 车辆违法情况实体接口（电子警察）
 */
public interface IVehicleUnhandleEMResult {
	
	public String getDisableStr();

	public void setDisableStr(String disableStr);

	public String getGlbm();

	public void setGlbm(String glbm);

	public String getXh();

	public void setXh(String xh);

	public String getWfdz();

	public void setWfdz(String wfdz);

	/**
	 * wfjfs is the only value in this interface without a setter, so an implementation has to
	 * supply it some other way.
	 */
	public int getWfjfs();

	public String getWfms();

	public void setWfms(String wfms);

	public Date getWfsj();

	public void setWfsj(Date wfsj);

	public String getWfxw();

	public void setWfxw(String wfxw);

	public String getHphm();

	public void setHphm(String hphm);

	public String getHpzl();

	public void setHpzl(String hpzl);

	public Date getClsj();

	public void setClsj(Date clsj);

	public Date getGxsj();

	public void setGxsj(Date gxsj);

	public int getClbj();

	public void setClbj(int clbj);

	public String getCjjg();

	public void setCjjg(String cjjg);

	public String getJdsbh();

	public void setJdsbh(String jdsbh);

	public float getFkje();

	public void setFkje(float fkje);

	public String getCjjgmc();

	public void setCjjgmc(String cjjgmc);

	public int getJkbj();

	public void setJkbj(int jkbj);

	/**
	 * jkbjStr and clbjStr are set independently of the int jkbj and clbj, so nothing here keeps
	 * each pair in step.
	 */
	public String getJkbjStr();

	public String getClbjStr();

	public void setJkbjStr(String jkbjStr);

	public void setClbjStr(String clbjStr);

 

}
