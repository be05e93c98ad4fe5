package com.zenmetec.app.serverservices.entity.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Extends Serializable, and UserSimpleDrv, UserSimpleVeh and UserOtherVehs are Serializable too,
 * so the lists returned here can be part of the serialized state.
 */
public interface IUserInfo extends Serializable {
	
	String getDwsx();
	
	String getQybh();
	
	String getCsmc();// 发证机关
	 
	String getDwmc();// 单位名称
	
	String getDwdd();// 单位地点
	
	String getTzfsfw();// 推  送 范围
	
	/**
	 * Returned as an int here, while IUAResult and UserOtherVehs hold yhlx as a String.
	 */
	int getYhlx();// 用户类型
	
	/**
	 * 返回用户绑定的驾驶证
	 * 
	 * @return {@link java.util.List}
	 */
	ArrayList<UserSimpleDrv> getSimpleDrvs();
	
	/**
	 * 返回用户绑定的机动车
	 * 
	 * @return {@link java.util.List}
	 */
	ArrayList<UserSimpleVeh> getSimpleVehs();
	
	String getFzjg();// 发证机关
	
	String getXm();// 姓名
	
	String getXzqhlb();// 行政区划列表-code
	
	String getYzbm();// 邮政编码
	
	String getSfzmhm();// -身份证明号码
	 
	String getSfzmmc();//身份证明名称
	
	String getDzyx();// 电子邮箱
	
	String getSjhm();// 手机号码
	
	void setSjhm(String value);
	
	String getLxzsxxdz();//联系地址
	
	Date getZcsj();//注册时间
	
	int getZt();//账户状态

	int getJlzt();//记录状态
	
	String getBz();//备注
	
	Date getSdrq();//锁定日期

	Date getGxsj();//更新时间
	
	String getZzjgdm();//证件号码
	
	String getYjdz();//邮寄地址
	
	String getYhdh();//用户代号
	
	ArrayList<UserOtherVehs> getSimpleOtrVehs();
	
	void setSimpleVehs(ArrayList<UserSimpleVeh> value);
	
	void setSimpleDrvs(ArrayList<UserSimpleDrv> value);

}
