package com.zenmetec.app.serverservices.entity.user;

/**
 * Password and name are each asked for twice, and nothing in this interface checks that each pair
 * matches.
 */
public interface IRegistUserParam {
	
	/**
	 * 获取登录密码
	 * 
	 * @return
	 */
	String getPassword1();
	
	/**
	 * 获取重复登录密码
	 * 
	 * @return
	 */
	String getPassword2();
	
	/**
	 * 获取姓名
	 * 
	 * @return
	 */
	String getXm();
	
	/**
	 * 获取重复姓名
	 * 
	 * @return
	 */
	String getXm1();
	
	String getSfzmhm();
	
	String getSfzmmc();
	
	/**
	 * 获取手机号码
	 * 
	 * @return
	 */
	String getSjhm();
	
	/**
	 * 获取电子邮箱
	 * 
	 * @return
	 */
	String getDzyx();
	
	/**
	 * 获取发证机关
	 * 
	 * @return
	 */
	String getFzjg();
	

}
