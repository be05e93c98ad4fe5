package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;
import java.util.Date;

/**
 * Read-only reservation record. Getters are upper-case, so bean introspection keeps property names
 * as XH, JCZBH and so on. getGXSJ returns a String but getGXSJ1 a Date, so the two are not
 * interchangeable.
 */
public interface INsyyListResvInfoResult extends Serializable {

	/**
	 * 获取序号
	 * @return
	 */
	public String getXH();
	
	/**
	 * 获取预约检测站信息
	 * @return
	 */
	public String getJCZBH();
	
	/**
	 * 获取检测站名称
	 * @return
	 */
	public String getJCZMC();
	
	/**
	 * 获取地点地址
	 * @return
	 */
	public String getDWDZ();
	
	/**
	 * 获取预约状态
	 * @return
	 */
	public String getZT();
	
	/**
	 * 获取联系人
	 * @return
	 */
	public String getRCLXR();
	
	/**
	 * 获取联系人电话
	 * @return
	 */
	public String getRCLXRLXDH();
	
	/**
	 * 获取号牌号码
	 * @return
	 */
	public String getHPHM();
	
	/**
	 * 获取号牌种类
	 * @return
	 */
	public String getHPZL();
	
	/**
	 * 获取预约类型
	 * @return
	 */
	public String getYYLX();
	
	/**
	 * 获取预约码
	 * @return
	 */
	public String getYYM();
	
	/**
	 * 获取预约日期
	 * @return
	 */
	public String getYYRQ();
	
	/**
	 * 获取预约时段说明
	 * @return
	 */
	public String getYYSDSM();
	
	/**
	 * @return the SJJYSJ
	 */
	public String getSJJYSJ();
	
	/**
	 * @return the MDDM
	 */
	public String getMDDM();
	
	/**
	 * 获取用户电话
	 * @return
	 */
	public String getYHDH();
	
	/**
	 * 获取更新时间
	 * @return
	 */
	public String getGXSJ();
	
	
	/**
	 * @return the FZJG
	 */
	public String getFZJG();

	/**
	 * @return the YHLX
	 */
	public String getYHLX();
	
	/**
	 * @return the GXSJ1
	 */
	public Date getGXSJ1();
	
	/**
	 * @return the SJJYJGBH
	 */
	public String getSJJYJGBH();

	public String getGPS();
	
	public String getJYBJ();
	
	public String getMDZT();
}
