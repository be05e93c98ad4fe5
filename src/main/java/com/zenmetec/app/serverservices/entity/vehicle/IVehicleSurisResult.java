package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.Date;

/**
 * Read-only. wfjfs is an int, fkje a float, and wfsj, clsj and gxsj are Dates.
 */
public interface IVehicleSurisResult {


	/**
	 * 获取号牌号码
	 * @return
	 */
	public String getHphm();
	
	/**
	 * 获取号牌种类
	 * @return
	 */
	public String getHpzl();
	
	
	/**
	 * 获取违法时间
	 * @return
	 */
	public Date getWfsj();
	
	
	/**
	 * 获取违法地点
	 * @return
	 */
	public String getWfdz();
	
	
	/**
	 * 获取违法行为
	 * @return
	 */
	public String getWfxw();
	
	
	/**
	 * 获取扣分
	 * @return
	 */
	public int getWfjfs();
	
	
	/**
	 * 获取罚款
	 * @return
	 */
	public float getFkje();
	
	
	/**
	 * cjjg and cjjgmc are separate getters; nothing here ties them together.
	 */
	public String getCjjg();
	
	
	/**
	 * 获取处理时间
	 * @return
	 */
	public Date getClsj();
	
	
	/**
	 * jkbj is an int with a String form in getJkbjStr, as clbj has getClbjStr.
	 */
	public int getJkbj();

	public String getJkbjStr();
	
	/**
	 * 获取更新时间
	 * @return
	 */
	public Date getGxsj();
	
	
	/**
	 * 获取违法描述
	 * @return
	 */
	public String getWfms();
	
	
	/**
	 * 获取管理部门
	 * @return
	 */
	public String getGlbm();
	
	/**
	 * 获取记录顺序号
	 * @return
	 */
	public String getXh();
	
	
	
	/**
	 * 获取处理标记
	 * @return
	 */
	public int getClbj();
	
	/**
	 * 获取处理标记描述
	 * @return
	 */
	public String getClbjStr();
	
	

	public String getDisableStr();
	
	
	public String getCjjgmc();
	
	
	/**
	 * 获取决定书编号
	 * @return
	 */
	public String getJdsbh();
	
	
	

}
