package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆号牌信息查询
 *
 * @param <T>
 */
public interface INumberPlateCheckStatusResult<T extends IAppYwyy> extends Serializable {
	
	
	/**
	 * 获取序号
	 * @return
	 */
	public String getXh();
	
	/**
	 * 获取车辆信息
	 * @return
	 */
	public IVehicleInfoExtend getVeh();

	/**
	 * 获取是否安装gps0 是1 否
	 * @return
	 */
	public String getGbf();
	/**
	 * gbf and lpgbf are the only settable fields of this result; all others are read-only.
	 */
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
	
	public String getHpnfddyj();
	
	/**
	 * 获取号牌种类
	 * @return
	 */
	public String getHpzl();
	
	/**
	 * 获取号牌号码
	 * @return
	 */
	public String getHphm();
	
	/**
	 * 获取发证机关
	 * @return
	 */
	public String getFzjg();
	
	public String getGnid();
	
	public String getVehsflp();
	
	public String getLpgbf();
	public void setLpgbf(String lpgbf);

	public String getQzbfqz();

	/**
	 * Returns a String, whereas IVehBhlCheckStatusResult returns an INetVehInsureBean under the
	 * same name.
	 */
	public String getNetVehInsure();

	public String getPzywsfzq();
	
	/**
	 * Both lists share element type T; the casing differs from getAppsqyy and getAppywyy in
	 * IVehBhlCheckStatusResult.
	 */
	public List<T> getAppSqyy();
	
	public List<T> getAppYwyy();

	/**
	 * ztStr and zt are separate getters; nothing here derives one from the other.
	 */
	public String getZtStr();
	public String getZt();
	/**
	 * 获取对应的号牌种类类型描述
	 * @return
	 */
	public String getHpzlStr();

	/**
	 * 获取有效期止
	 * @return
	 */
	public String getYxqz();

	/**
	 * 获取延期检验期至
	 * @return
	 */
	public String getYqjyqzbfqz();
}
