package com.zenmetec.app.serverservices.entity.vehicle;

import java.io.Serializable;
import java.util.Date;

/**
 * 机动车的基本信息实体，不包含扩展页面列表的信息
 *
 */
public interface IVehicleInfo extends Serializable {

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
	 * 获取机动车所有人
	 * @return
	 */
	public String getSyr();
	
	/**
	 * 获取机动车手机号码
	 * @return
	 */
	public String getSjhm();
	
	/**
	 * 获取机动车电子邮箱
	 * @return
	 */
	public String getDzyx();
	
	/**
	 * qzbfqz, yqjyqzbfqz, yxqz and gxsj are Dates here, while INumberPlateCheckStatusResult
	 * returns yxqz and yqjyqzbfqz as Strings, so values copied between them need formatting. The
	 * Str getters give descriptions beside zt, hpzl and cllx.
	 */
	public String getDzjk();
	
	/**
	 * 获取强制报废期至
	 * @return
	 */
	public Date getQzbfqz();
	
	/**
	 * 获取延期检验期至
	 * @return
	 */
	public Date getYqjyqzbfqz();
	
	/**
	 * 获取邮政编码
	 * @return
	 */
	public String getYzbm1();
	
	/**
	 * 获取使用性质
	 * @return
	 */
	public String getSyxz();
	
	/**
	 * 获取有效期止
	 * @return
	 */
	public Date getYxqz();
	
	/**
	 * 获取机动车发动机号
	 * @return
	 */
	public String getFdjh();
	
	/**
	 * 获取车辆更新时间
	 * @return
	 */
	public Date getGxsj();
	
	/**
	 * 获取发证机关
	 * @return
	 */
	public String getFzjg();
	
	/**
	 * 获取车辆顺序号
	 * @return
	 */
	public String getXh();
	
	/**
	 * 获取车辆品牌
	 * @return
	 */
	public String getClpp1();
	
	/**
	 * 获取车辆类型
	 * @return
	 */
	public String getCllx();

	/**
	 * 获取机动车状态
	 * @return
	 */
	public String getZt();
	/**
	 * 获取号牌种类中文描述
	 * @return
	 */
	public String getHpzlStr();

	/**
	 * 获取车辆类型描述
	 * @return
	 */
	public String getCllxStr();

	/**
	 * 获取机动车状态描述
	 * @return
	 */
	public String getZtStr();
	
}
