package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * IBoundLicenseInfoResult.<br>
 *
 * 普通驾驶人或邮箱已绑定的车辆信息查询业务 <br>
 * 
 */
public interface IBoundLicenseInfoResult extends Serializable {

	/**
	 * 档案编号
	 *
	 * @return
	 */
	String getDabh();

	/**
	 * 姓名
	 *
	 * @return
	 */
	String getXm();

	/**
	 * 证件类型
	 *
	 * @return
	 */
	String getZjcx();

	/**
	 * 身份证明号码
	 *
	 * @return
	 */
	String getSfzmhm();

	/**
	 * 累计清分
	 *
	 * @return
	 */
	int getLjjf();

	/**
	 * 签发日期
	 *
	 * @return
	 */
	Date getQfrq();

	/**
	 * 有效期限
	 *
	 * @return
	 */
	Date getYxqz();

	/**
	 * 状态
	 *
	 * @return
	 */
	String getZt();

	/**
	 * 状态文本
	 *
	 * @return
	 */
	String getZtstr();

	/**
	 * 过期时限
	 *
	 * @return
	 */
	Date getGxsj();

	/**
	 * 链接证件代码
	 *
	 * @return
	 */
	String getXczjcx();

	/**
	 * 领驾照日期
	 *
	 * @return
	 */
	Date getSyrq();

	/**
	 * 证件有效期止
	 *
	 * @return
	 */
	Date getSyyxqz();

	/**
	 * 联系证件地址
	 *
	 * @return
	 */
	String getLxzsxxdz();

	/**
	 * 联系证件邮政编码
	 *
	 * @return
	 */
	String getLxzsyzbm();

	/**
	 * 发证机构(管理部门编号)
	 *
	 * @return
	 */
	String getFzjg();

	/**
	 * 应用发证机构
	 *
	 * @return
	 */
	String getAppFzjg();

	/**
	 * 手机号码
	 *
	 * @return
	 */
	String getSjhm();

	/**
	 * 电子邮箱
	 *
	 * @return
	 */
	String getDzyx();
}
