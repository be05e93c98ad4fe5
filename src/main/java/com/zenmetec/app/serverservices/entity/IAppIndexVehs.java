package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 应用首页-车辆信息
 */
public interface IAppIndexVehs<M extends IServiceMessage> extends Serializable{
	/**
	 *号牌号码
	 *@return
	 */
	String getHphm();
	/**
	 *号牌种类
	 *@return
	 */
	String getHpzl();
	/**
	 *号牌种类描述
	 *@return
	 */
	String getHpzlStr();
	/**
	 *状态
	 *@return
	 */
	String getZt();
	/**
	 * Paired with getZt, as getZtStr is in the driver-licence index interface.
	 */
	String getZtStr();
	/**
	 *期限主
	 *@return
	 */
	String getQzbfzq();
	/**
	 *有效期
	 *@return
	 */
	String getYxqz();
	/**
	 * 车辆所有人
	 *@return
	 */
	String getOwner();
	/**
	 * Has no doc and is declared separately from getOwner, so implementations supply both.
	 */
	String getSyr();
	/**
	 * 序号
	 *@return
	 */
	String getXh();
	/**
	 * 手机号码
	 *@return
	 */
	String getSjhm();
	/**
	 * 发证机关
	 *@return
	 */
	String getFzjg();
	/** 应签收（已签收）数量 */
	int getYqsl();
	/**需处理数量*/
	int getDbsl();
	/**
	 * 状态，0正常、1待更新、2信息减失
	 * @return
	 */
	int getXszt();
	/**
	 * 消息，暂不显示
	 * @return
	 */
	List<M> getServiceMessage();
}
