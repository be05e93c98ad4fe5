package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.Date;

/**
 * qzbfqz is a String here, whereas IVehicleInfo.getQzbfqz returns a Date. gxsj has no setter.
 */
public interface IVehicleDiscardResult {

	/**
	 * 获取号牌号码
	 * @return
	 */
	public String getHphm();
	
	/**
	 * 设置号牌号码
	 * @param hphm
	 */
	public void setHphm(String hphm);
	
	/**
	 * 获取号牌种类
	 * @return
	 */
	public String getHpzl();
	
	/**
	 * 设置号牌种类
	 * @param hpzl
	 */
	public void setHpzl(String hpzl);
	
	/**
	 * 获取强制报废期至
	 * @return
	 */
	public String getQzbfqz();
	
	/**
	 * 设置强制报废期至
	 * @param qzbfqz
	 */
	public void setQzbfqz(String qzbfqz);
	
	/**
	 * 获取更新时间
	 * @return
	 */
	public Date getGxsj();

}
