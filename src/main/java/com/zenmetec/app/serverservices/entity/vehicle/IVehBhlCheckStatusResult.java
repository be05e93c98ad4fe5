package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;
import java.util.List;

/**
 * Generic twin of INumberPlateCheckStatusResult: veh is typed V here, and getNetVehInsure returns
 * an INetVehInsureBean rather than a String.
 */
public interface IVehBhlCheckStatusResult<A extends IAppYwyy, V extends IVehicleInfoExtend> extends Serializable {

	/**
	 * 获取车辆信息
	 * @return
	 */
	public V getVeh();
	
	/**
	 * gbf is the only settable field of this result.
	 */
	public String getGbf();
	public void setGbf(String gbf);
	
	/**
	 * 获取是否安装gps，经检测已安装true,否则false
	 * @return
	 */
	public boolean isInstalled();
	
	/**
	 * 获取车辆是否有未处理的业务(flag == 0 invalid, flag == 1 valid)
	 * @return
	 */
	public String getFlag();
	
	/**
	 * 获取车辆的业务类型
	 * @return
	 */
	public String getYwlx();
	
	/**
	 * 获取车辆的业务原因
	 * @return
	 */
	public String getYwyy();
	
	/**
	 * 获取车辆的业务名称
	 * @return
	 */
	public String getAppywmc();
	
	public String getVehhpzq();
	
	public String getVehhpnfyj();
	
	/**
	 * 获取发证机关
	 * @return
	 */
	public String getFzjg();
	
	/**
	 * 获取车辆的申请原因
	 * @return
	 */
	public List<A> getAppsqyy();
	
	/**
	 * 获取车辆的其他业务原因
	 * @return
	 */
	public List<A> getAppywyy();
	
	/**
	 * 获取车辆的保险信息
	 * @return
	 */
	public INetVehInsureBean getNetVehInsure();

	public String getGnid();
	
	public String getPzywsfzq();
}
