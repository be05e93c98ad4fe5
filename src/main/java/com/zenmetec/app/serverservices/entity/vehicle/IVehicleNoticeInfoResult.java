package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.Date;

/**
 * Mutable record. mjyxqz is a String while the other dates are Date, and sfmj and ggyxqbj are
 * ints.
 */
public interface IVehicleNoticeInfoResult {

	/**
	 * 获取车辆批次
	 * @return
	 */
	public String getPc();

	/**
	 * 设置车辆批次
	 * @param pc
	 */
	public void setPc(String pc);
	
	/**
	 * 获取车辆公告型号
	 * @return
	 */
	public String getBh();

	/**
	 * 设置车辆公告型号
	 * @param bh
	 */
	public void setBh(String bh);
	
	/**
	 * 获取车辆型号
	 * @return
	 */
	public String getClxh();

	/**
	 * 设置车辆型号
	 * @param clxh
	 */
	public void setClxh(String clxh);
	
	/**
	 * 获取车辆品牌
	 * @return
	 */
	public String getClpp1();
	
	/**
	 * 设置车辆品牌
	 * @param clpp1
	 */
	public void setClpp1(String clpp1);
	
	
	/**
	 * 获取生产企业名称
	 * @return
	 */
	public String getZzcmc();
	
	/**
	 * 设置生产企业名称
	 * @param zzcmc
	 */
	public void setZzcmc(String zzcmc);
	
	
	/**
	 * 获取免检有效期至
	 * @return
	 */
	public String getMjyxqz();
	
	/**
	 * 设置免检有效期至
	 * @param mjyxqz
	 */
	public void setMjyxqz(String mjyxqz);
	
	
	/**
	 * 获取公告生效日期
	 * @return
	 */
	public Date getGgsxrq();
	
	/**
	 * 设置公告生效日期
	 * @param ggsxrq
	 */
	public void setGgsxrq(Date ggsxrq);
	
	
	/**
	 * cxsxrq and tzscrq are settable Dates, like ggsxrq and gxrq.
	 */
	public Date getCxsxrq();
	
	public void setCxsxrq(Date cxsxrq);
	
	
	
	public Date getTzscrq();
	
	public void setTzscrq(Date tzscrq);
	
	
	/**
	 * 获取是否免检
	 * @return
	 */
	public int getSfmj();
	
	/**
	 * 设置是否免检
	 * @param sfmj
	 */
	public void setSfmj(int sfmj);
	
	
	/**
	 * 获取更新日期
	 * @return
	 */
	public Date getGxrq();
	
	/**
	 * 设置更新日期
	 * @param gxrq
	 */
	public void setGxrq(Date gxrq);
	
	/**
	 * 获取公告有效期标记
	 * @return
	 */
	public int getGgyxqbj();
	
	/**
	 * 设置公告有效期标记
	 * @param gyyxqbj
	 */
	public void setGgyxqbj(int gyyxqbj);
}
